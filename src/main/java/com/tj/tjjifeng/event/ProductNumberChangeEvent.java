package com.tj.tjjifeng.event;

/** EventBus message: stock or points changed after an order, so product lists reload. */
public class ProductNumberChangeEvent {
}
