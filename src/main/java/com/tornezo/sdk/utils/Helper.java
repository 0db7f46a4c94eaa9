/*
 * Looks up resource IDs by name at run time with Resources.getIdentifier in the app's own package,
 * so SDK code can refer to layouts, views, styles and other resources without compiling against an
 * R class. Each getter returns 0 when no resource of that type and name exists. getResourceId
 * instead reflects over the app's R class, which also reaches styleable entries held as int
 * arrays.
 */
package com.tornezo.sdk.utils;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Field;

public class Helper {
	public static int getLayoutAnim(Context ctx, String layoutName) {
		Resources res = ctx.getResources();
		return res.getIdentifier(layoutName, "anim", ctx.getPackageName());
	}

	public static int getLayoutId(Context ctx, String layoutName) {
		Resources res = ctx.getResources();
		return res.getIdentifier(layoutName, "layout", ctx.getPackageName());
	}

	public static int getResClo(Context ctx, String cloName) {
		Resources res = ctx.getResources();
		return res.getIdentifier(cloName, "color", ctx.getPackageName());
	}

	public static int getResDraw(Context ctx, String drawName) {
		Resources res = ctx.getResources();
		return res.getIdentifier(drawName, "drawable", ctx.getPackageName());
	}

	public static int getResId(Context ctx, String idName) {
		Resources res = ctx.getResources();
		return res.getIdentifier(idName, "id", ctx.getPackageName());
	}

	public static int getResMipMap(Context ctx, String resStr) {
		Resources res = ctx.getResources();
		return res.getIdentifier(resStr, "mipmap", ctx.getPackageName());
	}

	public static int getResStr(Context ctx, String resStr) {
		Resources res = ctx.getResources();
		return res.getIdentifier(resStr, "string", ctx.getPackageName());
	}

	public static int getResStyle(Context ctx, String resStyle) {
		Resources res = ctx.getResources();
		return res.getIdentifier(resStyle, "style", ctx.getPackageName());
	}

	/**
	 * Walks the nested classes of <package>.R and picks the one whose simple name equals type. It
	 * returns that class's static field named name, e.g. type "styleable" and name "X" give
	 * R.styleable.X. Returns null when nothing matches or reflection fails.
	 */
	private static Object getResourceId(Context context, String name, String type) {
		String localClassName = context.getPackageName() + ".R";
		Class<?>[] clazz = null;
        try {
            clazz = Class.forName(localClassName).getClasses();
			for (Class clz : clazz) { //在R文件中遍历所有子类
				if (clz.getSimpleName().equals(type)) {
					Field[] fields = clz.getFields(); //得到该类型的所有字段
					for (Field field : fields) {
						String fieldName = field.getName();
						if (fieldName.equals(name)) {
							System.out.println(fieldName);
							return field.get(null);
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public static int getStyleable(Context context, String name) {
		// Unboxes the field's Integer value, so name must refer to an int entry.
		return (int) getResourceId(context, name, "styleable");
	}
	public static int[] getStyleableArray(Context context, String name) {
		// Casts to int[], so name must refer to an array entry.
		return (int[]) getResourceId(context, name, "styleable");
	}
}
