package com.branoro.luckymoney.model;

/**
 * Totals of the red packets a user has sent or received: how many, how much, how often the best
 * share.
 */
public class LMGetStatisticalByReceivedIdInfo extends LMBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private int quantity;
        private int bestLuckQuantity;
        private double totalAmount;

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getBestLuckQuantity() {
            return bestLuckQuantity;
        }

        public void setBestLuckQuantity(int bestLuckQuantity) {
            this.bestLuckQuantity = bestLuckQuantity;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
