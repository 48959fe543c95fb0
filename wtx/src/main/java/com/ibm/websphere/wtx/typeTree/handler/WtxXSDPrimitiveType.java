/*
 * Builds, once at class load, a shared catalogue of the XML Schema built-in simple types. Each
 * entry holds its schema name, a numeric type index and a text, number or date-time item type. The
 * static block adds one entry per index constant in ascending order, and gives a few types, such
 * as boolean, decimal and the date-time ones, preset attributes or member values. The constructor
 * adds the item-type attribute for non-text kinds, and getPrimitiveType looks an entry up by its
 * exact schema name.
 */
package com.ibm.websphere.wtx.typeTree.handler;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.impl.WtxAttributeImpl;
import com.ibm.websphere.wtx.typeTree.impl.WtxItem;
import com.ibm.websphere.wtx.typeTree.impl.WtxMemberImpl;

import java.util.ArrayList;

public class WtxXSDPrimitiveType extends WtxItem {
	/**
	 * Index of this type among the XSD_ constants; set once by the constructor and read back
	 * through getTypeIndex.
	 */
	protected byte typeIndex;
	/**
	 * One of the TypeTreePackage item-type codes; every entry built in the static block uses
	 * IT_TEXT, IT_NUMBER or IT_DATETIME.
	 */
	protected byte itemType;

	/**
	 * Indexes run from 1 to 43 without gaps, and the static block adds the types in this same
	 * order, so each entry sits in typeList at position index minus one, e.g. boolean (3) at
	 * position 2 and unsignedLong (43) at position 42.
	 */
	public static final byte XSD_anyURI = 1;
	public static final byte XSD_base64Binary = 2;
	public static final byte XSD_boolean = 3;
	public static final byte XSD_byte = 4;
	public static final byte XSD_date = 5;
	public static final byte XSD_dateTime = 6;
	public static final byte XSD_decimal = 7;
	public static final byte XSD_double = 8;
	public static final byte XSD_duration = 9;
	public static final byte XSD_ENTITIES = 10;
	public static final byte XSD_ENTITY = 11;
	public static final byte XSD_float = 12;
	public static final byte XSD_gDay = 13;
	public static final byte XSD_gMonth = 14;
	public static final byte XSD_gMonthDay = 15;
	public static final byte XSD_gYear = 16;
	public static final byte XSD_gYearMonth = 17;
	public static final byte XSD_hexBinary = 18;
	public static final byte XSD_ID = 19;
	public static final byte XSD_IDREF = 20;
	public static final byte XSD_IDREFS = 21;
	public static final byte XSD_int = 22;
	public static final byte XSD_integer = 23;
	public static final byte XSD_language = 24;
	public static final byte XSD_long = 25;
	public static final byte XSD_Name = 26;
	public static final byte XSD_NCName = 27;
	public static final byte XSD_negativeInteger = 28;
	public static final byte XSD_NMTOKEN = 29;
	public static final byte XSD_NMTOKENS = 30;
	public static final byte XSD_nonNegativeInteger = 31;
	public static final byte XSD_nonPositiveInteger = 32;
	public static final byte XSD_normalizedString = 33;
	public static final byte XSD_NOTATION = 34;
	public static final byte XSD_positiveInteger = 35;
	public static final byte XSD_QName = 36;
	public static final byte XSD_short = 37;
	public static final byte XSD_string = 38;
	public static final byte XSD_time = 39;
	public static final byte XSD_token = 40;
	public static final byte XSD_unsignedByte = 41;
	public static final byte XSD_unsignedInt = 42;
	public static final byte XSD_unsignedLong = 43;

	/**
	 * Shared by every caller and filled only by the static block below; it holds 43 entries once
	 * the class is loaded, and getPrimitiveType scans it from the front.
	 */
	public static ArrayList typeList = new ArrayList();

	static {
		typeList.add(new WtxXSDPrimitiveType("anyURI", XSD_anyURI, TypeTreePackage.IT_TEXT));
		typeList.add(new WtxXSDPrimitiveType("base64Binary", XSD_base64Binary, TypeTreePackage.IT_TEXT));
		// Text types get no item-type attribute from the constructor, so the four members added
		// here, the literals 0, 1, true and false, are boolean's only extra data.
		WtxXSDPrimitiveType xsdBoolean = new WtxXSDPrimitiveType("boolean", XSD_boolean, TypeTreePackage.IT_TEXT);
		xsdBoolean.getMembers().add(new WtxMemberImpl("0", null, null));
		xsdBoolean.getMembers().add(new WtxMemberImpl("1", null, null));
		xsdBoolean.getMembers().add(new WtxMemberImpl("true", null, null));
		xsdBoolean.getMembers().add(new WtxMemberImpl("false", null, null));
		typeList.add(xsdBoolean);
		// The constructor has already given byte its number item-type attribute, so after the MIN
		// and MAX entries its attribute list holds three items, with the item type first.
		WtxXSDPrimitiveType xsdByte = new WtxXSDPrimitiveType("byte", XSD_byte, TypeTreePackage.IT_NUMBER);
		xsdByte.getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.NUMBER_ATTR__MIN, 1));
		xsdByte.getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.NUMBER_ATTR__MAX, 3));
		typeList.add(xsdByte);
		WtxXSDPrimitiveType xsdDate = new WtxXSDPrimitiveType("date", XSD_date, TypeTreePackage.IT_DATETIME);
		// The date-time byte sequences are passed through as given, and they share prefixes:
		// gYear's single byte and gYearMonth's four bytes begin date's seven, dateTime's 23 begin
		// with date's seven, and time's 13 equal the last 13 of dateTime's.
		xsdDate.getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.DATE_TIME_ATTR__DT_STRING, new byte[]{2, -127, 45, 6, -127, 45, 9}));
		typeList.add(xsdDate);
		WtxXSDPrimitiveType xsdDateTime = new WtxXSDPrimitiveType("dateTime", XSD_dateTime, TypeTreePackage.IT_DATETIME);
		xsdDateTime.getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.DATE_TIME_ATTR__DT_STRING, new byte[]{2, -127, 45, 6, -127, 45, 9, 29, -127, 84, 13, -127, 58, 15, -127, 58, 17, -127, 46, 83, 48, 54, 96}));
		typeList.add(xsdDateTime);
		// decimal ends up with four attributes: the item type, the decimal presentation, the
		// separator flags and a literal period as separator; double and float below take only the
		// presentation one.
		WtxXSDPrimitiveType xsdDecimal = new WtxXSDPrimitiveType("decimal", XSD_decimal, TypeTreePackage.IT_NUMBER);
		xsdDecimal.getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.NUMBER_ATTR__PRESENT, TypeTreePackage.NP_DECIMAL));
		xsdDecimal.getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.NUMBER_ATTR__DEC_SEP_FLAGS, TypeTreePackage.SF_DECLITERAL));
		xsdDecimal.getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.NUMBER_ATTR__DEC_SEP, "."));
		typeList.add(xsdDecimal);
		WtxXSDPrimitiveType xsdDouble = new WtxXSDPrimitiveType("double", XSD_double, TypeTreePackage.IT_NUMBER);
		xsdDouble.getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.NUMBER_ATTR__PRESENT, TypeTreePackage.NP_DECIMAL));
		typeList.add(xsdDouble);
		typeList.add(new WtxXSDPrimitiveType("duration", XSD_duration, TypeTreePackage.IT_TEXT));
		typeList.add(new WtxXSDPrimitiveType("ENTITIES", XSD_ENTITIES, TypeTreePackage.IT_TEXT));
		typeList.add(new WtxXSDPrimitiveType("ENTITY", XSD_ENTITY, TypeTreePackage.IT_TEXT));
		WtxXSDPrimitiveType xsdFloat = new WtxXSDPrimitiveType("float", XSD_float, TypeTreePackage.IT_NUMBER);
		xsdFloat.getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.NUMBER_ATTR__PRESENT, TypeTreePackage.NP_DECIMAL));
		typeList.add(xsdFloat);
		typeList.add(new WtxXSDPrimitiveType("gDay", XSD_gDay, TypeTreePackage.IT_TEXT));
		typeList.add(new WtxXSDPrimitiveType("gMonth", XSD_gMonth, TypeTreePackage.IT_TEXT));
		typeList.add(new WtxXSDPrimitiveType("gMonthDay", XSD_gMonthDay, TypeTreePackage.IT_TEXT));
		WtxXSDPrimitiveType xsdgYear = new WtxXSDPrimitiveType("gYear", XSD_gYear, TypeTreePackage.IT_DATETIME);
		xsdgYear.getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.DATE_TIME_ATTR__DT_STRING, new byte[]{2}));
		typeList.add(xsdgYear);
		WtxXSDPrimitiveType xsdgYearMonth = new WtxXSDPrimitiveType("gYearMonth", XSD_gYearMonth, TypeTreePackage.IT_DATETIME);
		xsdgYearMonth.getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.DATE_TIME_ATTR__DT_STRING, new byte[]{2, -127, 45, 6}));
		typeList.add(xsdgYearMonth);
		typeList.add(new WtxXSDPrimitiveType("hexBinary", XSD_hexBinary, TypeTreePackage.IT_TEXT));
		typeList.add(new WtxXSDPrimitiveType("ID", XSD_ID, TypeTreePackage.IT_TEXT));
		typeList.add(new WtxXSDPrimitiveType("IDREF", XSD_IDREF, TypeTreePackage.IT_TEXT));
		typeList.add(new WtxXSDPrimitiveType("IDREFS", XSD_IDREFS, TypeTreePackage.IT_TEXT));
		typeList.add(new WtxXSDPrimitiveType("int", XSD_int, TypeTreePackage.IT_NUMBER));
		typeList.add(new WtxXSDPrimitiveType("integer", XSD_integer, TypeTreePackage.IT_NUMBER));
		typeList.add(new WtxXSDPrimitiveType("language", XSD_language, TypeTreePackage.IT_TEXT));
		typeList.add(new WtxXSDPrimitiveType("long", XSD_long, TypeTreePackage.IT_NUMBER));
		typeList.add(new WtxXSDPrimitiveType("Name", XSD_Name, TypeTreePackage.IT_TEXT));
		typeList.add(new WtxXSDPrimitiveType("NCName", XSD_NCName, TypeTreePackage.IT_TEXT));
		typeList.add(new WtxXSDPrimitiveType("negativeInteger", XSD_negativeInteger, TypeTreePackage.IT_NUMBER));
		typeList.add(new WtxXSDPrimitiveType("NMTOKEN", XSD_NMTOKEN, TypeTreePackage.IT_TEXT));
		typeList.add(new WtxXSDPrimitiveType("NMTOKENS", XSD_NMTOKENS, TypeTreePackage.IT_TEXT));
		typeList.add(new WtxXSDPrimitiveType("nonNegativeInteger", XSD_nonNegativeInteger, TypeTreePackage.IT_NUMBER));
		typeList.add(new WtxXSDPrimitiveType("nonPositiveInteger", XSD_nonPositiveInteger, TypeTreePackage.IT_NUMBER));
		typeList.add(new WtxXSDPrimitiveType("normalizedString", XSD_normalizedString, TypeTreePackage.IT_TEXT));
		typeList.add(new WtxXSDPrimitiveType("NOTATION", XSD_NOTATION, TypeTreePackage.IT_TEXT));		
		// positiveInteger is the only number type here that carries a restriction type and a
		// member: the range restriction code and the single value 1.
		WtxXSDPrimitiveType xsdPositiveInteger = new WtxXSDPrimitiveType("positiveInteger", XSD_positiveInteger, TypeTreePackage.IT_NUMBER);
		xsdPositiveInteger.getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.TYPE_INFO__RESTRICTION_TYPE, TypeTreePackage.RT_RANGE));
		xsdPositiveInteger.getMembers().add(new WtxMemberImpl("1", null, null));
		typeList.add(xsdPositiveInteger);
		typeList.add(new WtxXSDPrimitiveType("QName", XSD_QName, TypeTreePackage.IT_TEXT));
		typeList.add(new WtxXSDPrimitiveType("short", XSD_short, TypeTreePackage.IT_NUMBER));
		typeList.add(new WtxXSDPrimitiveType("string", XSD_string, TypeTreePackage.IT_TEXT));
		WtxXSDPrimitiveType xsdTime = new WtxXSDPrimitiveType("time", XSD_time, TypeTreePackage.IT_DATETIME);
		xsdTime.getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.DATE_TIME_ATTR__DT_STRING, new byte[]{13, -127, 58, 15, -127, 58, 17, -127, 46, 83, 48, 54, 96}));
		typeList.add(xsdTime);
		typeList.add(new WtxXSDPrimitiveType("token", XSD_token, TypeTreePackage.IT_TEXT));
		typeList.add(new WtxXSDPrimitiveType("unsignedByte", XSD_unsignedByte, TypeTreePackage.IT_NUMBER));
		typeList.add(new WtxXSDPrimitiveType("unsignedInt", XSD_unsignedInt, TypeTreePackage.IT_NUMBER));
		typeList.add(new WtxXSDPrimitiveType("unsignedLong", XSD_unsignedLong, TypeTreePackage.IT_NUMBER));
	}


	/**
	 * Sets the name field inherited from WtxItem; because the item-type attribute is added here,
	 * before any caller can append more, it is always the first attribute of a non-text entry.
	 */
	public WtxXSDPrimitiveType(String name, byte typeIndex, byte itemType) {
		this.name = name;
		this.typeIndex = typeIndex;
		this.itemType = itemType;
	
		// item type 1 is the default and needs no explicit attribute
		if (itemType != TypeTreePackage.IT_TEXT) {
			getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.TYPE_INFO__ITEM_TYPE, itemType));
		}
	}

	public final byte getTypeIndex() {
		return typeIndex;
	}

	public final byte getItemType() {
		return itemType;
	}

	/**
	 * Compares with String.equals, so the match is exact and case-sensitive ("Name" and "name"
	 * differ) and the first entry in list order wins; a name not in the list, or null, gives null
	 * after at most 43 comparisons.
	 */
	public static WtxXSDPrimitiveType getPrimitiveType(String name) {
		for (int i=0; i<typeList.size(); i++) {
			WtxXSDPrimitiveType type = (WtxXSDPrimitiveType) typeList.get(i);
			if (type.getName().equals(name)) {
				return type;
			}
		}
		
		return null;
	}
}
