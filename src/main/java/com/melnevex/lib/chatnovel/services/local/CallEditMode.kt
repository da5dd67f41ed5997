package com.melnevex.lib.chatnovel.services.local

/**
 * EventBus message that asks the open story or comic detail screen (online or offline) to enter
 * its delete mode for downloaded chapters, as a long press on a chapter does. It carries nothing;
 * its type is the message.
 */
class CallEditMode
