/*
 * Adds the amount that BwPayTask sends as the order's amount.
 */
package com.bw.gamecomb.lite.remote;

/**
 * A ConsumeInfo that can also pay the shortfall. payValue is the amount to pay, in cents.
 */
public class PaymentInfo extends ConsumeInfo {
	public int payValue;
}
