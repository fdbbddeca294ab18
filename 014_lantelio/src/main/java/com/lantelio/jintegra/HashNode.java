/*
 * One entry of a chained hash bucket. clone copies the whole chain by cloning next recursively,
 * while key and value objects stay shared.
 */
package com.lantelio.jintegra;

class HashNode
{
    int hash;
    Object key;
    Object value;
    HashNode next;

    protected Object clone()
    {
        HashNode node = new HashNode();
        node.hash = hash;
        node.key = key;
        node.value = value;
        node.next = (next != null) ? (HashNode) next.clone() : null;
        return node;
    }
}
