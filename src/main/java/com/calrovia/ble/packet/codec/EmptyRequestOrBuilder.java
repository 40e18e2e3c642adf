package com.calrovia.ble.packet.codec;

import i.a.a.m1;
import i.a.a.r3;
import i.a.a.u1;
import i.a.a.w3;
import i.a.a.w4;

import java.util.Map;

/**
 * Read-side view shared by EmptyRequest and EmptyRequestBuilder.
 */
public interface EmptyRequestOrBuilder extends w3 {
    @Override
    r3 A();

    @Override
    boolean a();

    @Override
    boolean a(u1 p0);

    @Override
    Object b(u1 p0);

    @Override
    m1 b_();

    @Override
    Map c_();

    @Override
    w4 h();
}
