package com.ibm.websphere.wtx.typeTree.impl;

public class WtxState {
    //members
    private int stateID = 0;
    protected WtxPredicateList predicateList = null;
    protected WtxActionListImpl startupActions = null;
    protected WtxActionListImpl returnActions = null;

    /**
     * The id is fixed at construction. WtxTransitionTable looks states up by this value.
     */
    public WtxState(int id) {
        stateID = id;
    }

    public int getStateID() {
        return stateID;
    }

    /**
     * The predicate list and both action lists are created on first request and then kept, so
     * every call returns the same instance to add to.
     */
    public WtxPredicateList getPredicateList() {
        if (predicateList == null) {
            // Lazy Initialization
            predicateList = new WtxPredicateList();
        }
        return predicateList;
    }

    /**
     * Returns the table that describes the actions to be performed when a type matching the state is found in the data.
     */
    public WtxActionListImpl getStartupActions() {
        if (startupActions == null) {
            // Lazy Memory Allocation
            startupActions = new WtxActionListImpl();
        }
        return startupActions;
    }

    /**
     * Returns the table that describes the actions to be performed when a type matching the state has completed in the data.
     */
    public WtxActionListImpl getReturnActions() {
        if (returnActions == null) {
            // Lazy Memory Allocation
            returnActions = new WtxActionListImpl();
        }
        return returnActions;
    }
}
