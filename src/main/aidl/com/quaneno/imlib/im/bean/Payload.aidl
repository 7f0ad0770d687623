package com.quaneno.imlib.im.bean;

parcelable Payload;
