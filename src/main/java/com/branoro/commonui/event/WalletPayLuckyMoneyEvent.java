package com.branoro.commonui.event;

import java.util.TreeMap;

/**
 * Asks the wallet to pay a lucky money: the map holds the pay page's "url" and "param".
 */
public class WalletPayLuckyMoneyEvent {
    private final TreeMap<String, String> map;

    public WalletPayLuckyMoneyEvent(TreeMap<String, String> map) {
        this.map = map;
    }

    public TreeMap<String, String> getMap() {
        return map;
    }
}
