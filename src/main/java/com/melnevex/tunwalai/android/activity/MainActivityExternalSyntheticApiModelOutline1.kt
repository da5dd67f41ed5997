/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.melnevex.tunwalai.android.activity

class MainActivityExternalSyntheticApiModelOutline1 {
}
