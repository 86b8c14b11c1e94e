/*
 * Stand-in for the Lotuseed analytics SDK's paying-user account: it keeps the account in the
 * process and logs it under the tag "LotuseedGA".
 */
package com.lotuseed.android;

import android.util.Log;

public class LSGAAccount {

	private final String accountId;

	private LSGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static LSGAAccount setAccount(String accountId) {
		Log.i(LotuseedGA.TAG, "account " + accountId);
		return new LSGAAccount(accountId);
	}

	public void setAccountType(AccountType type) {
		Log.i(LotuseedGA.TAG, "account " + accountId + " type " + type);
	}
}
