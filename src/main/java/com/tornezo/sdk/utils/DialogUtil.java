/*
 * Shows the SDK's exit and progress dialogs, holding the current one of each in a static field.
 * Each show call dismisses the previous dialog if it is still on screen, then replaces it.
 * showProgressDialog can schedule closeProgressDialog on the static handler after a delay. The
 * dialog classes load their layouts, styles and views by name through Helper, and report button
 * presses or dismissal to DialogCallBack instances.
 */
package com.tornezo.sdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class DialogUtil {
	/**
	 * handleMessage does nothing; the handler exists only to post the delayed close. It is bound
	 * to the looper of the thread that first loads DialogUtil.
	 */
	private static Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {

		}
	};
	public static PopupWindow progress_popupWindow = null;
	private static CustomExitDialog exitDialog;
	public static Dialog promotionDialog;
	public static CustomProgressDialog progressDialog;

	/**
	 * 显示退出界面
	 */
	public static void showExitDialog(Context context, DialogCallBack... callbacks){
		// Only the newest exit dialog has its buttons wired to the callbacks passed in this call.
		if (exitDialog != null && exitDialog.isShowing()) {
			exitDialog.dismiss();
			exitDialog = null;
		}
		exitDialog = new CustomExitDialog(context, callbacks);
		exitDialog.setCancelable(false);
		exitDialog.show();
	}

	/**
	 * The field is cleared only while the dialog is showing. Dismissing it runs the dismiss
	 * callback if one was given.
	 */
	public static void closeProgressDialog(){
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 显示加载界面
	 */
	public static void showProgressDialog(Context context, long gone, DialogCallBack cb) {
		// A close still pending for an earlier dialog must not close this one.
		handler.removeCallbacksAndMessages(null);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = new CustomProgressDialog(context, cb);
		progressDialog.setCancelable(false);
		// Full opacity with no dimming leaves the screen behind unchanged while loading.
		Window dialogWindow = progressDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.alpha = 1.0f; // 透明度
		lp.dimAmount = 0f; // 背景不变暗
		dialogWindow.setAttributes(lp);
		// gone is a delay in milliseconds, and 0 or less keeps the dialog until it is closed.
		if(gone > 0) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					DialogUtil.closeProgressDialog();
				}
			}, gone);
		}
		progressDialog.show();
	}

	public static class CustomExitDialog extends Dialog {

		private DialogCallBack[] callbacks;

		/**
		 * callbacks[0] runs on the confirm button; callbacks[1] runs on cancel and on back. A null
		 * entry is skipped.
		 */
		public CustomExitDialog(Context context, DialogCallBack... cbs) {
			this(context, Helper.getResStyle(context, "dialog_exit_game"), cbs );
		}

		public void setDialogCallBack(DialogCallBack... cbs) {
			this.callbacks = cbs;
		}

		public CustomExitDialog(Context context, int theme, DialogCallBack... cbs) {
			super(context, theme);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(Helper.getLayoutId(context, "rm_dialog_notice_exit"), null);
			setContentView(view);
			// An empty ColorDrawable is transparent and replaces the theme's window background, so
			// only the inflated layout is drawn.
			getWindow().setBackgroundDrawable(new ColorDrawable());
			LinearLayout exit_cancel = view.findViewById(Helper.getResId(context, "btn_dialog_exit_cancel"));
			LinearLayout exit_mbt = view.findViewById(Helper.getResId(context, "btn_dialog_exit_mbt"));

			setDialogCallBack(cbs);
			exit_mbt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(callbacks[0] != null) {
						callbacks[0].callBack();
					}
					dismiss();
				}
			});
			exit_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(callbacks[1] != null) {
						callbacks[1].callBack();
					}
					dismiss();
				}
			});
		}

		/**
		 * Opens strURL with an ACTION_VIEW intent through the given context.
		 */
		protected void goBroser(Context context, String strURL) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri url = Uri.parse(strURL);
			intent.setData(url);
			context.startActivity(intent);
		}

		@Override
		public void onBackPressed() {
			// Back runs the same callback as the cancel button.
			super.onBackPressed();
			if (callbacks[1] != null) {
				callbacks[1].callBack();
			}
			dismiss();
		}

	}

	public static class CustomProgressDialog extends Dialog {

		private DialogCallBack mcallback;

		public CustomProgressDialog(Context context, DialogCallBack cb) {
			this(context, Helper.getResStyle(context, "progress_dialog"),cb);
		}

		public CustomProgressDialog(Context context, int theme, DialogCallBack cb){
			super(context, theme);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(Helper.getLayoutId(context, "rm_dialog_custompbar"), null);
			setContentView(view);
			// The listener fires on every dismiss path: closeProgressDialog, the delayed close and
			// back.
			if(cb != null){
				mcallback = cb;
				setOnDismissListener(new OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						mcallback.callBack();
					}
				});
			}
		}

		@Override
		public void setOnCancelListener(OnCancelListener listener) {
			super.setOnCancelListener(listener);
		}

		@Override
		public void onBackPressed() {
			// super.onBackPressed cancels only a cancelable dialog, and showProgressDialog turns
			// that off, so this explicit dismiss is what closes it on back.
			super.onBackPressed();
			dismiss();
		}
	}
	public interface DialogCallBack {
		public void callBack();
	}
}
