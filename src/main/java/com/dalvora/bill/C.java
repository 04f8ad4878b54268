/*
 * Subclass of B that adds nothing beyond a constructor delegating to B's.
 */
package com.dalvora.bill;

class C extends B{
	C(){
		super();
	}
}
