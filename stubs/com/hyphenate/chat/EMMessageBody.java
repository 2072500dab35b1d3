// Stand-in for the Hyphenate IM SDK, which no registry serves and whose server cannot be had: what a message carries.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
