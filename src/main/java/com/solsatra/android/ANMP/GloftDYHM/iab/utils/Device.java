package com.solsatra.android.ANMP.GloftDYHM.iab.utils;

/**
 * The device that XPlayer holds; nothing reads any member of it.
 */
public class Device
{
}
