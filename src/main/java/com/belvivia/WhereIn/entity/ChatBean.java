package com.belvivia.WhereIn.entity;

/**
 * Holder of the chat screen's message type; the screen keeps the list but reads no field yet.
 */
public class ChatBean {

    public static class Chat {
    }
}
