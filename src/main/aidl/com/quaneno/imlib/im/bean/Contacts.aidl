package com.quaneno.imlib.im.bean;

parcelable Contacts;
