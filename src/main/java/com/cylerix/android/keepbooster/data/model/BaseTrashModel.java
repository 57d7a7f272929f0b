/*
 * Empty class with no fields or methods.
 */
package com.cylerix.android.keepbooster.data.model;

public class BaseTrashModel {
}
