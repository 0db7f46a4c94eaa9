/*
 * Runs as a JUnit test only so that Robolectric's runner builds the Android environment, and main
 * just starts JUnit and turns the outcome into the exit status. The single test launches the app
 * through AppHarness, then for each input line dispatches through call, settles, and reports new
 * UI through showToastsAndDialogs. The counters toasts and dialogs are the only state kept between
 * lines, so each toast or dialog is printed once. Errors from a call are printed and the loop goes
 * on, while any other exception ends the run as failed.
 */
package org.cocos2dx.javascript;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

/**
 * The start: runs HandsomeAppActivity under Robolectric beside the SDK server stand-in, then does
 * the Cocos engine's part from standard input. Each line "Class.method [argument]" calls that
 * static method of org.cocos2dx.javascript by reflection, as the engine does, runs the main looper
 * until the network work has been delivered, and prints what the call returned and any toast or
 * dialog shown; the stand-ins print the JS evaluated, the channel calls and the server's answers.
 * End of input ends the run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * How many toasts have been reported so far; ShadowToast gives only a running count, so a
     * higher count means a new toast appeared.
     */
    private int toasts;
    private int dialogs;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppHarness.reset();
        AppHarness.launch();
        showToastsAndDialogs();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            // Splits at the first space only, so the argument keeps its own spaces: "ZWSDKTool.pay
            // {"a": 1}" gives name "ZWSDKTool.pay" and argument "{"a": 1}", and a line without a
            // space passes "".
            String[] call = line.split(" ", 2);
            try {
                System.out.println("returned: " + call(call[0], call.length > 1 ? call[1] : ""));
            } catch (InvocationTargetException e) {
                System.out.println("error: " + e.getCause());
            } catch (ReflectiveOperationException e) {
                System.out.println("error: no such call: " + e);
            }
            // Settling before reporting puts a toast or dialog shown by a delayed reply under this
            // line rather than under the next one.
            AppHarness.settle();
            showToastsAndDialogs();
        }
    }

    /**
     * Calls the static method with the argument when it takes one String, else with none.
     */
    private static Object call(String name, String argument) throws ReflectiveOperationException {
        int dot = name.lastIndexOf('.');
        Class<?> owner = Class.forName("org.cocos2dx.javascript." + name.substring(0, dot));
        String methodName = name.substring(dot + 1);
        // Only methods declared on that class itself are searched, private ones included; the
        // first static one with the name is used, and getDeclaredMethods gives no fixed order
        // among overloads.
        for (Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(methodName) && java.lang.reflect.Modifier.isStatic(method.getModifiers())) {
                method.setAccessible(true);
                // A one-parameter method gets the argument text and any other is invoked with
                // none; a void method returns null, printed as "returned: null".
                return method.getParameterCount() == 1 ? method.invoke(null, argument) : method.invoke(null);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private void showToastsAndDialogs() {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        while (ShadowDialog.getShownDialogs().size() > dialogs) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(dialogs++);
            StringBuilder texts = new StringBuilder();
            // Buttons extend TextView, so button labels appear along with title and message, each
            // as " [text]".
            collectTexts(dialog.getWindow().getDecorView(), texts);
            System.out.println("dialog:" + texts);
        }
    }

    /**
     * Depth-first in child order: a TextView adds its text and is not descended into, a ViewGroup
     * recurses, and any other view adds nothing; visibility is not checked.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
