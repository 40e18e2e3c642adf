package com.calrovia.ble.packet.codec;

import i.a.a.m1;
import i.a.a.r3;
import i.a.a.u1;
import i.a.a.w3;
import i.a.a.w4;

import java.util.Map;

/**
 * Read-only view shared by BaseResponse and its builder.
 */
public interface PayloadOrBuilder extends w3 {
    @Override
    r3 A();

    @Override
    boolean a();

    @Override
    boolean a(u1 field);
    @Override
    Object b(u1 field);

    @Override
    Map c_();

    @Override
    m1 b_();

    @Override
    w4 h();
}
