package com.garbevik.ads;

/** The owner of a thread whose looper LooperRunnable keeps running. */
public class LooperOwner {
}
