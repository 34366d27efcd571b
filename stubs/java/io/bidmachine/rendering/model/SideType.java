// Stand-in for the BidMachine rendering model's SideType: a side of a view that another view is placed against.
package io.bidmachine.rendering.model;

public enum SideType {
    Left, Right, Top, Bottom
}
