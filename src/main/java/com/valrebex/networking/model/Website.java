/*
 * A website's name and link, with nothing else.
 */
package com.valrebex.networking.model;

public class Website {
    public String name;
    public String link;
}
