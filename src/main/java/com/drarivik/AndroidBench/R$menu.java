package com.drarivik.AndroidBench;

/**
 * Type byte 0x08 marks menus. The field menu is the only entry, at index 0.
 */
public final class R$menu {
	public static final int menu=0x7f080000;
}
