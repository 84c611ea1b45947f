/*
 * Builds one child traverser and a root traverser that hands each root's children to that same
 * child traverser instance.
 */
package ui.traversal;

/**
 * Root and children {@link ViewTraverser}
 */
public class TraverserPair {

    public final ChildViewTraverser childTraverser = new ChildViewTraverser();
    public final RootViewTraverser rootTraverser = new RootViewTraverser(childTraverser);

    public ViewTraverser getRootTraverser() {
        return rootTraverser;
    }

    public ViewTraverser getChildTraverser(){
        return childTraverser;
    }

}
