/*
 * Wraps Java reflection to look up classes and declared methods and to invoke them on objects or
 * as statics. Class and method lookups and invocations catch their exceptions, print the stack
 * trace and return null, so callers must null-check results. getResIdByName resolves a resource id
 * by name instead.
 */
package com.jason.mylibrary.utils;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 反射相关的工具类
 * getDeclaredMethod("methodName", type.class) 方法只获取当前类或接口中的方法，而且无所谓什么修饰符，也可以是private
 */
public class ReflectUtil {
	
	//根据完整的"包.类名"获取类
	public static Class<?> getClass(String className) {
		Class<?> clas = null;
		try {
			clas = Class.forName(className);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clas;
	}
	
	//获取对象的类
	public static Class<?> getClass(Object obj) {
		Class<?> clas = null;
		try {
			// Looks up obj's runtime class through its name; a null obj throws inside the try and
			// yields null.
			clas = Class.forName(obj.getClass().getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clas;
	}
	
	//通过反射获取对象所属类中的方法
	public static Method getMethod(Object obj, String methodName,
			Class<?>... parameterTypes) {
		Method method = null;
		try {
			// getDeclaredMethod sees only methods declared in that exact class, of any visibility,
			// not inherited ones. setAccessible lets private ones be called.
			method = getClass(obj).getDeclaredMethod(methodName, parameterTypes);
			method.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return method;
	}
	
	//通过反射获取类中方法，用来获取类中静态方法
	public static Method getMethod(Class<?> clas, String methodName,
			Class<?>... parameterTypes) {
		Method method = null;
		try {
			method = clas.getDeclaredMethod(methodName, parameterTypes);
			method.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return method;
	}
	
	//调用对象的方法，返回类型为Object
	public static Object invoke(Object obj, String methodName, Object... parameter) {
		// Parameter types come from each argument's runtime class, so a method declared with int
		// does not match an Integer argument. A null argument throws here, outside the try.
		Class<?>[] parameterTypes = new Class<?>[parameter.length];
		for (int i = 0; i < parameterTypes.length; i++) {
			parameterTypes[i] = parameter[i].getClass();
		}
		Object result = null;
		try {
			result = ReflectUtil.getMethod(obj, methodName, parameterTypes).invoke(obj, parameter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	//只能通过methodName parameter参数判断调用哪个静态方法,静态方法可能有重载
	public static Object invoke(Class<?> clas, String methodName, Object... parameter) {
		Class<?>[] parameterTypes = new Class<?>[parameter.length];
		for (int i = 0; i < parameterTypes.length; i++) {
			parameterTypes[i] = parameter[i].getClass();
		}
		Object result = null;
		try {
			// Static methods are invoked with a null receiver.
			result = ReflectUtil.getMethod(clas, methodName, parameterTypes).invoke(null, parameter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	//根据名称获取资源 ID
	public static int getResIdByName(Context context, String name, String defType) {
		// getIdentifier returns 0 when no resource of that name and type exists in the app's
		// package.
		return context.getResources().getIdentifier(name, defType, AppUtil.getPackageName(context));
	}

}
