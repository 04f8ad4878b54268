/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.dalvora.vo;

public class StoreVO {

}
