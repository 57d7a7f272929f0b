/*
 * Records the revenue of one paid ad event: value, currency, precision, source name and source id,
 * plus a rank that is set after creation. getPaidAmount returns the stored value divided by 1000.
 */
package com.jalvator.ads.core.model;

import g.b.a.strings.StringHelper;

import java.math.BigDecimal;

/**
 * Ad monetization data.
 * <p>
 * 广告变现数据
 */
public class AdResponse {
    private double paidValue;
    private String currency;//货币类型
    private int precision = 0;
    private int rank;
    private String adSource = "";
    private int sourceId;

    public AdResponse(double value, String currency, int precision, String adSource, int sourceId) {
        this.paidValue = value;
        this.currency = currency;
        this.precision = precision;
        this.adSource = adSource;
        this.sourceId = sourceId;
    }

    public String getAdSource() {
        return adSource;
    }

    public int getSourceId() {
        return sourceId;
    }

    /**
     * Get the paid value divided by 1000
     *
     * @return BigDecimal the payment amount
     */
    public BigDecimal getPaidAmount() {
        // Divides by 1000 to nine decimal places, rounding half up, so a paidValue of 1.5 gives
        // 0.001500000. new BigDecimal(double) keeps the exact binary expansion of the double
        // before dividing.
        return new BigDecimal(paidValue).divide(new BigDecimal(1000), 9, BigDecimal.ROUND_HALF_UP);
    }

    public int getRank() {
        return rank;
    }

    public String getCurrency() {
        return currency;
    }

    public double getPaidValue() {
        return paidValue;
    }

    public int getPrecision() {
        return precision;
    }

    /**
     * Rank is the only field that changes after construction; it starts at 0.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringHelper.INSTANCE.newBuilderFromString("AdPaid{")
                .append("paid_value=");
        builder.append(paidValue);
        builder.append(", currency='");
        StringHelper.INSTANCE.appendCharPair(builder, currency, '\'', ", precision=");
        // toString leaves out rank, adSource and sourceId.
        return StringHelper.INSTANCE.appendIntChar(builder, precision, '}');
    }
}
