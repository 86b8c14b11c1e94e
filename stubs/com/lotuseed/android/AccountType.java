/*
 * Stand-in for the Lotuseed analytics SDK's account types: only the one that the game uses.
 */
package com.lotuseed.android;

public enum AccountType {
	ANONYMOUS
}
