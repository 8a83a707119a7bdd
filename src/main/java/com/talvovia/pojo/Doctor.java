/*
 * Empty class with no fields or methods.
 */
package com.talvovia.pojo;

public class Doctor {
}
