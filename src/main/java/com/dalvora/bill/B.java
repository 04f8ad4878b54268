/*
 * Subclass of A whose no-argument constructor only calls A's constructor.
 */
package com.dalvora.bill;

class B extends A{
	B(){
		super();
	}
}
