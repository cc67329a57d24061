package com.valdedex.yshfq;

import com.valdedex.yshfq.net.ServiceConfig;

import org.junit.rules.ExternalResource;

import lender.LenderServer;
import lender.Store;

/**
 * The lender server replacement on a free port of this machine, with the app pointed at it, for
 * one test.
 */
public class Lender extends ExternalResource {

    public LenderServer server;
    public Store store;

    @Override
    protected void before() throws Throwable {
        server = new LenderServer(0);
        server.start();
        store = server.store;
        System.setProperty(ServiceConfig.ROOT_URL_PROPERTY, server.getRootUrl());
    }

    @Override
    protected void after() {
        Ui.settle();
        Ui.closeDialogs();
        server.stop();
        System.clearProperty(ServiceConfig.ROOT_URL_PROPERTY);
    }

    /** A user the server knows, logged in on the app. */
    public Store.User loggedIn(String mobile, String password) {
        Store.User user = store.addUser(mobile, password);
        BaseApplication.getInstance().setUserId(user.id);
        return user;
    }
}
