package com.selviro.ai;

import com.selviro.ai.api.CommonApi;

import java.lang.reflect.Field;

import sim.aiserver.AiServiceServer;

/**
 * Starts the local stand-in of the module's servers and points the module's base URLs at it. CommonApi caches
 * its service, so the cached one, built for an earlier server, is dropped.
 */
public final class LocalServer {

    private LocalServer() {
    }

    public static AiServiceServer startAndRoute() throws Exception {
        AiServiceServer server = AiServiceServer.start(null);
        server.pointModuleAtThis();
        Field serviceField = CommonApi.class.getDeclaredField("commonService");
        serviceField.setAccessible(true);
        serviceField.set(null, null);
        return server;
    }
}
