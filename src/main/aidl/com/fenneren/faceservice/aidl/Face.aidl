package com.fenneren.faceservice.aidl;

parcelable Face;
