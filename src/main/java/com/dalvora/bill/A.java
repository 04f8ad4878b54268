/*
 * Declares an empty package-private class that B and C extend.
 */
package com.dalvora.bill;

class A{
}
