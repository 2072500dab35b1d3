/*
 * Declares an empty public class with no fields or methods.
 */
package com.android.volley.toolbox;

public class VolleyApiRequest {
}
