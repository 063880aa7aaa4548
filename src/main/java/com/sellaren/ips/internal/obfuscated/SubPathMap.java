/*
 * Extends MapInfo with the Subpath taken from the SubPathInput after the base constructor has
 * consumed the same input; toString adds the Subpath to the inherited fields.
 */
package com.sellaren.ips.internal.obfuscated;

import java.util.Map;

public class SubPathMap extends MapInfo {
	public Subpath subpath;

	public SubPathMap(SubPathInput subPathInput, FloorInfo subMapInfo, Map<NodeKey, Node> allFloorNodes,
			MapContext context) throws InvalidIdException {
		super(subPathInput, subMapInfo, allFloorNodes, context);
		this.subpath = subPathInput.getSubpath();
	}

	@Override
	public String toString() {
		return "SubPathMap [subMapInfo=" + subMapInfo + ", floorNumbers=" + floorNumbers + ", mapInfo=" + mapInfo
				+ ", nodes=" + nodes + ", links=" + links + ", subpath=" + subpath + "]";
	}
}
