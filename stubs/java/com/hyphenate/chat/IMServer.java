// Part of the Hyphenate IM SDK stand-in: the IM server, kept in memory for this process. It holds the
// accounts, their profiles, contacts, invitations and conversations. An account is made at its first
// login, or by the first message sent to it (its first login then sets its password).
package com.hyphenate.chat;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class IMServer {
    static final IMServer INSTANCE = new IMServer();

    static final class Account {
        final String name;
        String password;
        final Map<EMUserInfo.EMUserInfoType, String> info = new EnumMap<>(EMUserInfo.EMUserInfoType.class);
        final Set<String> contacts = new LinkedHashSet<>();
        final Set<String> blacklist = new LinkedHashSet<>();
        final Map<String, String> invitations = new LinkedHashMap<>();
        final Map<String, EMConversation> conversations = Collections.synchronizedMap(new LinkedHashMap<>());

        Account(String name, String password) {
            this.name = name;
            this.password = password;
        }

        EMConversation conversation(String peer) {
            EMConversation conversation = conversations.get(peer);
            if (conversation == null) {
                conversation = new EMConversation(peer);
                conversations.put(peer, conversation);
            }
            return conversation;
        }
    }

    private final Map<String, Account> accounts = new HashMap<>();

    synchronized Account account(String name) {
        return name == null ? null : accounts.get(name);
    }

    synchronized Account accountOrRegister(String name, String password) {
        Account account = accounts.get(name);
        if (account == null) {
            account = new Account(name, password);
            accounts.put(name, account);
        } else if (account.password == null) {
            account.password = password;
        }
        return account;
    }

    /** Stores a sent message in the sender's conversation and a received copy in the recipient's. */
    synchronized void deliver(EMMessage message) {
        Account sender = accounts.get(message.getFrom());
        Account recipient = accounts.get(message.getTo());
        if (recipient == null) {
            recipient = new Account(message.getTo(), null);
            accounts.put(message.getTo(), recipient);
        }
        sender.conversation(message.getTo()).add(message);
        recipient.conversation(message.getFrom()).add(message.receivedCopy());
    }
}
