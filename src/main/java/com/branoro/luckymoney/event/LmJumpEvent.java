package com.branoro.luckymoney.event;

/**
 * Asks the main process to open the wallet (the red-packet screens' wallet entry).
 */
public class LmJumpEvent {
}
