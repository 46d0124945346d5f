package com.selviro.ai.data.response;

/**
 * A category of AI roles as listed by the server.
 */
public class AIRolesCate {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "AIRolesCate{id=" + id + ", name=" + name + "}";
    }
}
