/*
 * Declares an empty class in the entity package with no state or behavior.
 */
package com.dalvora.entity;

public class ForgotPassword {

}
