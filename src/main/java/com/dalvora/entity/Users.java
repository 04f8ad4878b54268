/*
 * Users declares no fields or methods and carries no persistence mapping.
 */
package com.dalvora.entity;

public class Users {

}
