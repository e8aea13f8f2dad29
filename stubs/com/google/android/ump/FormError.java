// Stand-in for com.google.android.ump.FormError (Google User Messaging Platform): the stand-in never
// reports one.
package com.google.android.ump;

public class FormError {
}
