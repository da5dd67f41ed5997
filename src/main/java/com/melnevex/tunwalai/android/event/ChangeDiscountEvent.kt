/*
 * Carries no fields, so only its type sets it apart.
 */
package com.melnevex.tunwalai.android.event

class ChangeDiscountEvent
