// Stand-in for the Hyphenate IM SDK's EMContactManager: contacts and invitations on the in-memory IM
// server. An invitation waits for the invitee's answer, unless the invitee's options accept them
// always; the invitee hears of it (EMContactListener) when logged in.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMContactManager {
    private EMContactListener listener;

    EMContactManager() {
    }

    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
    }

    private IMServer.Account me() throws HyphenateException {
        IMServer.Account account = EMClient.getInstance().account();
        if (account == null) {
            throw new HyphenateException(EMClient.USER_NOT_LOGIN, "User is not logged in");
        }
        return account;
    }

    private IMServer.Account other(String username) throws HyphenateException {
        IMServer.Account account = IMServer.INSTANCE.account(username);
        if (account == null) {
            throw new HyphenateException(EMClient.USER_NOT_FOUND, "User not found: " + username);
        }
        return account;
    }

    public void addContact(String toAddUsername, String reason) throws HyphenateException {
        IMServer.Account me = me();
        IMServer.Account other = other(toAddUsername);
        if (me == other) {
            throw new HyphenateException(EMClient.INVALID_USER_NAME, "Can't add yourself");
        }
        synchronized (IMServer.INSTANCE) {
            if (me.contacts.contains(other.name)) {
                return;
            }
            if (me.invitations.remove(other.name) != null) {
                befriend(me, other);
            } else {
                other.invitations.put(me.name, reason == null ? "" : reason);
            }
        }
    }

    public void deleteContact(String username) throws HyphenateException {
        IMServer.Account me = me();
        IMServer.Account other = other(username);
        synchronized (IMServer.INSTANCE) {
            me.contacts.remove(other.name);
            // No one is told of the removal here, whereas the SDK gives the other user
            // onContactDeleted.
            other.contacts.remove(me.name);
        }
    }

    public void acceptInvitation(String username) throws HyphenateException {
        IMServer.Account me = me();
        IMServer.Account other = other(username);
        synchronized (IMServer.INSTANCE) {
            if (me.invitations.remove(other.name) == null) {
                throw new HyphenateException(EMClient.USER_NOT_FOUND, "No invitation from " + username);
            }
            // Only this side's listener hears onContactAdded; unlike the SDK, the inviter never
            // gets onFriendRequestAccepted in this stub.
            befriend(me, other);
        }
        if (listener != null) {
            listener.onContactAdded(other.name);
        }
    }

    public void declineInvitation(String username) throws HyphenateException {
        IMServer.Account me = me();
        synchronized (IMServer.INSTANCE) {
            if (me.invitations.remove(username) == null) {
                // The inviter is told nothing here, whereas the SDK gives them
                // onFriendRequestDeclined.
                throw new HyphenateException(EMClient.USER_NOT_FOUND, "No invitation from " + username);
            }
        }
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        IMServer.Account me = me();
        synchronized (IMServer.INSTANCE) {
            return new ArrayList<>(me.contacts);
        }
    }

    public List<String> getBlackListFromServer() throws HyphenateException {
        IMServer.Account me = me();
        synchronized (IMServer.INSTANCE) {
            return new ArrayList<>(me.blacklist);
        }
    }

    /** The logged-in user's ids on other devices: this server keeps one login per user. */
    public List<String> getSelfIdsOnOtherPlatform() throws HyphenateException {
        me();
        return new ArrayList<>();
    }

    private static void befriend(IMServer.Account a, IMServer.Account b) {
        a.contacts.add(b.name);
        b.contacts.add(a.name);
    }

    /** At login: invitations that came while logged out, accepted at once when the options say so. */
    void deliverInvitations(IMServer.Account me) {
        Map<String, String> invitations;
        synchronized (IMServer.INSTANCE) {
            invitations = new LinkedHashMap<>(me.invitations);
        }
        for (Map.Entry<String, String> invitation : invitations.entrySet()) {
            if (EMClient.getInstance().options().getAcceptInvitationAlways()) {
                try {
                    acceptInvitation(invitation.getKey());
                } catch (HyphenateException e) {
                    continue;
                }
            } else if (listener != null) {
                listener.onContactInvited(invitation.getKey(), invitation.getValue());
            }
        }
    }
}
