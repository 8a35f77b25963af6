/*
 * Stand-in for the maker's own library (com.talvito.marble), which can't be had: only the members
 * that this module calls.
 */
package com.talvito.marble.exception;

/**
 * Thrown when a write does not take effect, so that the transaction rolls back.
 */
public class DaoException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public DaoException(String message) {
        super(message);
    }
}
