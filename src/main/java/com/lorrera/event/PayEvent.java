/*
 * Asks for a payment: the pay type and the data to pay with.
 */
package com.lorrera.event;

public class PayEvent {
    private String payType;
    private String payData;

    public PayEvent(String payType, String payData) {
        this.payType = payType;
        this.payData = payData;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayData() {
        return payData;
    }
}
