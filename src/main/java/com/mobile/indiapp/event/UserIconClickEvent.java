package com.mobile.indiapp.event;

/** EventBus event. */
public class UserIconClickEvent {
}
