/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.talvovia.activity.vo;

public class MyQuestionFragmentVos {
}
