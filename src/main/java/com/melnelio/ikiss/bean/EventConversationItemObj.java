/*
 * EventBus event with no fields: a chat conversation item changed.
 */
package com.melnelio.ikiss.bean;

public class EventConversationItemObj {
}
