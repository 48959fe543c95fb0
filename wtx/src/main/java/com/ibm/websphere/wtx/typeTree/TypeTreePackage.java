/*
 * Holds only static constants for reading type-tree data: size limits for text buffers, path
 * delimiters, error codes, integer attribute keys, and the small enumerations or bit flags those
 * attributes take. Limits are computed in place, so MAX_TYPEPATH is 16*1024+6 = 16390, MAX_RULE is
 * 32768, MAX_ERRMSG is 65536 and MAX_SYNTAX is 3000. Attribute keys come in blocks, each opened by
 * a __KEY base (100, 150, 200, 250, 300, 350, 400, 450, 500, 550) and counting upward from it.
 * Flag sets are either counted values, where one value is chosen, or single bits that can be ORed
 * together. The class is abstract and has no methods, so it is only ever read through static
 * references.
 */
package com.ibm.websphere.wtx.typeTree;

/**
 * <code>TypeTreePackage</code> contains the constants needed to access native
 * <code>TypeTreeRegistry</code> data.
 *
 * @see com.ibm.websphere.wtx.typeTree.TypeTreeRegistry
 *
 */
public abstract class TypeTreePackage {
    /**
     * Constant for max value for an int.
     */
    public static final int MAX_INT = -1;

	/**
	 * Constant for max type path.
	 */
	public static final int MAX_TYPEPATH = 16*1024+6;

	/**
	 * Constant for max type name.
	 */
	public static final int MAX_TYPENAME = 256;

	/**
	 * Constant for max length of rule.
	 */
	public static final int MAX_RULE = 32*1024;

	/**
	 * Constant for max syntax length.
	 */
	public static final int MAX_SYNTAX = 3*1000;

	/**
	 * Constant for max error message length.
	 */
	public static final int MAX_ERRMSG = 64*1024;

	/**
	 * Constant for path name delimiter.
	 */
	public static final String PATH_DELIMITER = ":";

	/**
	 * Constant for reverse path name delimiter.
	 */
	public static final String REVERSE_PATH_DELIMITER = " ";

	/**
	 * Error Codes
	 */

    public static int TDBERR_NOERROR = 0;
    /**
     * Zero means no error; code 2 is not assigned, and after 16 the codes jump to 32768.
     */
    public static int TDBERR_NOMEMORY = 1;
    public static int TDBERR_INVALIDCLASS = 3;
    public static int TDBERR_DUPLICATENAME = 4;
    public static int TDBERR_COMPCONFLICT = 5;
    public static int TDBERR_DISKREADERR = 6;
    public static int TDBERR_DISKWRITEERR = 7;
    public static int TDBERR_DISKOPENERR = 8;
    public static int TDBERR_NOACCESS = 9;
    public static int TDBERR_DELIMLEN = 10;
    public static int TDBERR_MERGEMEM = 11;
    public static int TDBERR_TYPELIMIT = 12;
    public static int TDBERR_COMPLIMIT = 13;
    public static int TDBERR_CONVERTFAIL = 14;
    public static int TDBERR_WRONGLANG = 15;
    public static int TDBERR_NAMECONFLICT = 16;
    /**
     * 32768 is 0x8000, so these last three codes set the high bit of a 16-bit value, while codes 0
     * to 16 leave it clear.
     */
    public static int TDBERR_INTERNAL = 32768;
    public static int TDBERR_INVALIDHDB = 32769;
    public static int TDBERR_INVALIDPARM = 32770;

 	/**
	 * Type Tree item/group flags.
	 */
	public static final byte TYPE_TREE__ITEM = 0;
	/**
	 * Item is 0 and group is 1 here, while the TI_ set below uses 1 for item and 2 for group, so
	 * the two sets cannot be swapped for each other.
	 */
	public static final byte TYPE_TREE__GROUP = 1;

	/**
	 * Type Info Attribute Keys.
	 */

	public static final int TYPE_INFO__KEY = 100;
	/**
	 * Type-info keys run from 101 to 116 with no gaps, counted up from TYPE_INFO__KEY (100).
	 */
	public static final int TYPE_INFO__IS_OPEN = 101;
	public static final int TYPE_INFO__IS_READ_ONLY = 102;
	public static final int TYPE_INFO__IS_PARTITIONED = 103;
	public static final int TYPE_INFO__TYPE_CLASS = 104;
	public static final int TYPE_INFO__GROUP_SUB_CLASS = 105;
	public static final int TYPE_INFO__ITEM_FORMAT = 106;
	public static final int TYPE_INFO__GROUP_FORMAT = 107;
	public static final int TYPE_INFO__ITEM_TYPE = 108;
	public static final int TYPE_INFO__RESTRICTION_TYPE = 109;
	/**
	 * The TO_ values labeled Type Order Flags start at 1, so 0 is not one of them.
	 */
	public static final int TYPE_INFO__TYPE_ORDER = 110;
	public static final int TYPE_INFO__DO_IGNORE_CASE = 111;
	public static final int TYPE_INFO__IS_RULE_EXCLUDE = 112;
	public static final int TYPE_INFO__DO_ADD_TRACK = 113;
	public static final int TYPE_INFO__DOCUMENT_TYPE = 114;
	public static final int TYPE_INFO__METADATA = 115;
	public static final int TYPE_INFO__IS_XML_TYPE = 116;

 	/**
	 * Type Info Class.
	 */
	public static final byte TI_CATEGORY = 0;
	/**
	 * TI_CATEGORY takes 0, which pushes item and group to 1 and 2.
	 */
	public static final byte TI_ITEM = 1;
	public static final byte TI_GROUP = 2;

	/**
	 * Group SubClass Flags.
	 */
	public static final byte TGSC_SEQUENCE = 0;
	/**
	 * These are counted values from 0 to 2, not bits, so a group holds exactly one of them.
	 */
	public static final byte TGSC_CHOICE = 1;
	public static final byte TGSC_UNORDERED = 2;

	/**
	 * Group Flags.
	 */
	public static final int TGF_IMPLIED = 0x0000;
	/**
	 * TGF_IMPLIED is 0x0000, so it can only be tested with ==; (flags & TGF_IMPLIED) is 0 for
	 * every input. Fixed and delimited are separate bits, 0x0001 and 0x0002.
	 */
	public static final int TGF_FIXED = 0x0001;
	public static final int TGF_DELIMITED = 0x0002;

	/**
	 * Item Flags.
	 */
	public static final int TIF_CHAR = 0x0000;
	/**
	 * TIF_CHAR is 0x0000, so a character item is one whose TIF_BINARY bit is clear; testing with &
	 * TIF_CHAR always gives 0.
	 */
	public static final int TIF_BINARY = 0x0001;

	/**
	 * Item SubClass Flags.
	 */
	public static final byte IT_NUMBER = 0;
	/**
	 * Item subclasses are counted 0 to 3.
	 */
	public static final byte IT_TEXT = 1;
	public static final byte IT_DATETIME = 2;
	public static final byte IT_SYNTAX = 3;


	/**
	 * Restriction Flags.
	 */

	public static final byte RT_VALUE = 0;
	/**
	 * Restriction kinds are counted 0 to 2; one value is chosen, not a combination.
	 */
	public static final byte RT_RANGE = 1;
	public static final byte RT_CHARACTER = 2;

	/**
	 * Type Order Flags
	 */
	public static final byte TO_ASCENDING = 1;
	/**
	 * Counted 1 to 4, so 0 is not a valid order.
	 */
	public static final byte TO_DESCENDING = 2;
	public static final byte TO_ASENTEREDTOP = 3;
	public static final byte TO_ASENTEREDBOTM = 4;

	/**
	 * Root Attribute Keys.
	 */

	public static final int TYPE_INFO__NATIVE_SCHEMA = 256;
	/**
	 * DOC_DEFAULT is 0 and is not derived from TYPE_INFO__NATIVE_SCHEMA, unlike every key listed
	 * after it.
	 */
	public static final int TYPE_INFO__DOC_DEFAULT = 0;
	/**
	 * Each key is the base plus an offset. DOC_XML is 257, XML_ELEMENT is 259 and
	 * XML_COMPLEX_CONTENT is 264; offsets 9 to 12 and 15 to 31 are left unassigned.
	 */
	public static final int TYPE_INFO__DOC_XML = TYPE_INFO__NATIVE_SCHEMA + 1;
	public static final int TYPE_INFO__XML_DOCUMENT = TYPE_INFO__NATIVE_SCHEMA + 2;
	public static final int TYPE_INFO__XML_ELEMENT = TYPE_INFO__NATIVE_SCHEMA + 3;
	public static final int TYPE_INFO__XML_ATTRIBUTE = TYPE_INFO__NATIVE_SCHEMA + 4;
	public static final int TYPE_INFO__XML_SIMPLE_TYPE = TYPE_INFO__NATIVE_SCHEMA + 5;
	public static final int TYPE_INFO__XML_COMPLEX_TYPE = TYPE_INFO__NATIVE_SCHEMA + 6;
	public static final int TYPE_INFO__XML_SIMPLE_CONTENT = TYPE_INFO__NATIVE_SCHEMA + 7;
	public static final int TYPE_INFO__XML_COMPLEX_CONTENT = TYPE_INFO__NATIVE_SCHEMA + 8;
	/**
	 * Offsets resume at 13, so XML_BODY is 269 and XML_XMLDECL is 270.
	 */
	public static final int TYPE_INFO__XML_BODY = TYPE_INFO__NATIVE_SCHEMA + 13;
	public static final int TYPE_INFO__XML_XMLDECL = TYPE_INFO__NATIVE_SCHEMA + 14;
	/**
	 * The next run starts at offset 32, so XML_GROUP is 288 and it continues to XML_ENCODING at
	 * 294.
	 */
	public static final int TYPE_INFO__XML_GROUP = TYPE_INFO__NATIVE_SCHEMA + 32;
	public static final int TYPE_INFO__XML_GROUP_REF = TYPE_INFO__NATIVE_SCHEMA + 33;
	public static final int TYPE_INFO__XML_ALL = TYPE_INFO__NATIVE_SCHEMA + 34;
	public static final int TYPE_INFO__XML_CHOICE = TYPE_INFO__NATIVE_SCHEMA + 35;
	public static final int TYPE_INFO__XML_SEQUENCE = TYPE_INFO__NATIVE_SCHEMA + 36;
	public static final int TYPE_INFO__XML_FLOATING = TYPE_INFO__NATIVE_SCHEMA + 37;
	public static final int TYPE_INFO__XML_ENCODING = TYPE_INFO__NATIVE_SCHEMA + 38;
	/**
	 * TS_ keys 10 to 15 have the same numbers as TDBERR codes 10 to 15, so a bare int does not
	 * show which of the two it is.
	 */
	public static final int TS_DESCRIPTION = 10;
	public static final int TS_LOCATION = 11;
	public static final int TS_XMLNAMES = 12;
	public static final int TS_XMLNAMESPACES = 13;
	public static final int TS_XMLTYPES = 14;
	public static final int TS_XMLSTRINGS = 15;


	/**
	 * Metadata values.
	 */

	public static final int TYPE_INFO__MD_SCHEMA = 1;
	/**
	 * Metadata kinds are 1 and 2, so 0 matches neither kind.
	 */
	public static final int TYPE_INFO__MD_DTD = 2;

	/**
	 * Component Attribute Keys.
	 */

	public static final int COMPONENT__KEY = 150;
	/**
	 * Component keys run from 151 to 165; name, rule and path are each followed by a matching
	 * MAX_…_LENGTH key.
	 */
	public static final int COMPONENT__MIN = 151;
	public static final int COMPONENT__MAX = 152;
	public static final int COMPONENT__NAME = 153;
	public static final int COMPONENT__MAX_NAME_LENGTH = 154;
	public static final int COMPONENT__RULE = 155;
	public static final int COMPONENT__MAX_RULE_LENGTH = 156;
	public static final int COMPONENT__TYPE_ID = 157;
	public static final int COMPONENT__IS_IDENTIFIER = 158;
	public static final int COMPONENT__IS_RECOVERABLE = 159;
	public static final int COMPONENT__IS_SIZED_TYPE = 160;
	public static final int COMPONENT__DO_INCLUDE_SELF = 161;
	public static final int COMPONENT__IS_INITIATOR_DISTINGUISHABLE = 162;
	public static final int COMPONENT__IS_CONTENT_DISTINGUISHABLE = 163;
	public static final int COMPONENT__PATH = 164;
	public static final int COMPONENT__MAX_PATH_LENGTH = 165;


	/**
	 * Member Attribute Keys.
	 */

	public static final int MEMBER__KEY = 200;
	/**
	 * Each string key is immediately followed by its length key: 201/202, 203/204 and 205/206. The
	 * two exclude-limit keys close the block at 207 and 208.
	 */
	public static final int MEMBER__MEMBER = 201;
	public static final int MEMBER__MEMBER_LEN = 202;
	public static final int MEMBER__MEMBER2 = 203;
	public static final int MEMBER__MEMBER2_LEN = 204;
	public static final int MEMBER__DESC = 205;
	public static final int MEMBER__DESC_LEN = 206;
	public static final int MEMBER__EXCLUDE_LOW_LIMIT = 207;
	public static final int MEMBER__EXCLUDE_HIGH_LIMIT = 208;

	/**
	 * Text Attribute Keys.
	 */

	public static final int TEXT_ATTR__KEY = 250;
	/**
	 * Text keys run from 251 to 267. From 256 on they reuse numbers taken by
	 * TYPE_INFO__NATIVE_SCHEMA (256) and its offsets 257 to 270.
	 */
	public static final int TEXT_ATTR__MIN = 251;
	public static final int TEXT_ATTR__MAX = 252;
	public static final int TEXT_ATTR__LANGUAGE = 253;
	public static final int TEXT_ATTR__CHAR_SET = 254;
	public static final int TEXT_ATTR__PRESENT = 255;
	/**
	 * 256 is also the value of TYPE_INFO__NATIVE_SCHEMA, and 257 is also TYPE_INFO__DOC_XML.
	 */
	public static final int TEXT_ATTR__BUILD_NONE = 256;
	public static final int TEXT_ATTR__BUILD_NONE_LENGTH = 257;
	public static final int TEXT_ATTR_IS_NONE_REQUIRED = 258;
	public static final int TEXT_ATTR_IS_RELEASE = 259;
	public static final int TEXT_ATTR__RELEASE_TYPE_ID = 260;
	public static final int TEXT_ATTR__RELEASE_NAME = 261;
	public static final int TEXT_ATTR__RELEASE_NAME_LENGTH = 262;
	public static final int TEXT_ATTR__DEFAULT = 263;
	public static final int TEXT_ATTR__DEFAULT_LENGTH = 264;
	public static final int TEXT_ATTR__BIDI_FLAGS = 265;
	public static final int TEXT_ATTR__BIDI_PROPERTIES = 266;
	public static final int TEXT_ATTR__PAD = 267;

	/**
	 * Text Language Attribute
	 */

	public static final byte TEXT_ATTR__LA_WESTERN = 0;
	/**
	 * Languages are counted 0 to 2.
	 */
	public static final byte TEXT_ATTR__LA_JAPANESE = 1;
	public static final byte TEXT_ATTR__LA_FRENCH = 2;

	/**
	 * Text Character Set Attribute
	 */

	public static final byte TEXT_ATTR__LD_ASCII = 1;
	/**
	 * NATIVE is 0 even though it is listed after ASCII; the set covers 0 to 12 with no gaps.
	 */
	public static final byte TEXT_ATTR__LD_NATIVE = 0;
	public static final byte TEXT_ATTR__LD_EBCDIC = 2;
	public static final byte TEXT_ATTR__LD_UNICODE = 3;
	public static final byte TEXT_ATTR__LD_EUC = 4;
	public static final byte TEXT_ATTR__LD_SJIS = 5;
	public static final byte TEXT_ATTR__LD_EBCDICKANJI = 6;
	public static final byte TEXT_ATTR__LD_CIIKANJI = 7;
	public static final byte TEXT_ATTR__LD_JIS = 8;
	public static final byte TEXT_ATTR__LD_UNICODEL = 9;
	public static final byte TEXT_ATTR__LD_UTF8 = 10;
	public static final byte TEXT_ATTR__LD_LATIN1 = 11;
	public static final byte TEXT_ATTR__LD_ICU_UTF8 = 12;

	/**
	 * Text Prompt Classes.
	 */

	public static final int TEXT_ATTR__TP_GENERAL = 0;
	/**
	 * Prompt classes are counted 0 to 12, one per value, not bits.
	 */
	public static final int TEXT_ATTR__TP_NUMERIC = 1;
	public static final int TEXT_ATTR__TP_ALPHA = 2;
	public static final int TEXT_ATTR__TP_ALPHAUPPER = 3;
	public static final int TEXT_ATTR__TP_ALPHALOWER = 4;
	public static final int TEXT_ATTR__TP_ALPHANUM = 5;
	public static final int TEXT_ATTR__TP_ALPHANUMUPPER = 6;
	public static final int TEXT_ATTR__TP_ALPHANUMLOWER = 7;
	public static final int TEXT_ATTR__TP_WIDE = 8;
	public static final int TEXT_ATTR__TP_NARROW = 9;
	public static final int TEXT_ATTR__TP_WIDENARROW = 10;
	public static final int TEXT_ATTR__TP_NOKANA = 11;
	public static final int TEXT_ATTR__TP_BYTESTREAM = 12;


	/**
	 * Sign String Attributes Keys.
	 */

	public static final int SIGN_STRING__KEY = 300;
	/**
	 * Leading and trailing strings are each paired with a length key, 303 and 304.
	 */
	public static final int SIGN_STRING__LEADING = 301;
	public static final int SIGN_STRING__TRAILING = 302;
	public static final int SIGN_STRING__LEADING_LEN = 303;
	public static final int SIGN_STRING__TRAILING_LEN = 304;

	/**
	 * Pad Attribute Keys.
	 */

	public static final int PAD_ATTR__KEY = 350;
	/**
	 * Pad keys run from 351 to 357, and the fill and flag keys each take a bit set from below.
	 */
	public static final int PAD_ATTR__PAD = 351;
	public static final int PAD_ATTR__PAD_LENGTH = 352;
	public static final int PAD_ATTR__LENGTH = 353;
	public static final int PAD_ATTR__JUSTIFY = 354;
	public static final int PAD_ATTR__FILL = 355;
	public static final int PAD_ATTR__PAD_FLAGS = 356;
	public static final int PAD_ATTR__PAD_USING = 357;

	// PAD_ATTR__FILL values
	public static final short PF_RIGHT = 0x0001;
	/**
	 * These are bits, so right plus fill-after is 0x0001|0x0010 = 0x0011. 0x0004 is not used in
	 * this set.
	 */
	public static final short PF_LEFT = 0x0002;
	public static final short PF_FILLBEFORE = 0x0008;
	public static final short PF_FILLAFTER = 0x0010;

	// PAD_ATTR__PAD_FLAGS
	public static final short PF_DONTCOUNT = 0x0002;
	/**
	 * This set reuses 0x0002 and 0x0008 from the fill bits above, so a bare value such as 0x0008
	 * only has meaning once it is known which of the two keys it came from.
	 */
	public static final short PF_INCRELCHAR = 0x0004;
	public static final short PF_ACCEPTALLPADS = 0x0008;
	public static final short PF_ANYCONTEXT = 0x0020;
	public static final short PF_MINCONTENT = 0x0040;
	public static final short PF_PADPRESENT = 0x0080;


	/**
	 * Number Attribute Keys.
	 */


	public static final int NUMBER_ATTR__KEY = 400;
	/**
	 * Number keys run from 401 to 437 with 410 unassigned, so NUMBER_ATTR__SIGN is 411.
	 */
	public static final int NUMBER_ATTR__MIN = 401;
	public static final int NUMBER_ATTR__MAX = 402;
	public static final int NUMBER_ATTR__LEFT_MIN = 403;
	public static final int NUMBER_ATTR__LEFT_MAX = 404;
	public static final int NUMBER_ATTR__RIGHT_MIN = 405;
	public static final int NUMBER_ATTR__RIGHT_MAX = 406;
	public static final int NUMBER_ATTR__PRESENT = 407;
	public static final int NUMBER_ATTR__LANGUAGE = 408;
	public static final int NUMBER_ATTR__CHAR_SET = 409;
	public static final int NUMBER_ATTR__SIGN = 411;
	public static final int NUMBER_ATTR__SIGN_PLUS = 412;
	public static final int NUMBER_ATTR__SIGN_MINUS = 413;
	public static final int NUMBER_ATTR__SIGN_ZERO = 414;
	public static final int NUMBER_ATTR__SIGN_FLAGS = 415;
	public static final int NUMBER_ATTR__BUILD_ZERO = 416;
	public static final int NUMBER_ATTR__BUILD_ZERO_LEN = 417;
	public static final int NUMBER_ATTR__ZERO_REQUIRED = 418;
	public static final int NUMBER_ATTR__BUILD_NONE = 419;
	public static final int NUMBER_ATTR__BUILD_NONE_LEN = 420;
	public static final int NUMBER_ATTR__NONE_REQUIRED = 421;
	/**
	 * The separator keys come in item, value, length and flags forms for the thousands part (NUM)
	 * and the decimal part (DEC).
	 */
	public static final int NUMBER_ATTR__NUM_SEP_ITEM = 422;
	public static final int NUMBER_ATTR__DEC_SEP_ITEM = 423;
	public static final int NUMBER_ATTR__NUM_SEP = 424;
	public static final int NUMBER_ATTR__DEC_SEP = 425;
	public static final int NUMBER_ATTR__NUM_SEP_LEN = 426;

	/**
	 * The block continues at 428 after DEC_SEP_LEN (427) with no gap.
	 */
	public static final int NUMBER_ATTR__DEC_SEP_LEN = 427;



	public static final int NUMBER_ATTR__NUM_DEFAULT = 428;
	public static final int NUMBER_ATTR__DEC_DEFAULT = 429;
	public static final int NUMBER_ATTR__NUM_DEF_LEN = 430;
	public static final int NUMBER_ATTR__DEC_DEF_LEN = 431;
	public static final int NUMBER_ATTR__NUM_SEP_FLAGS = 432;
	public static final int NUMBER_ATTR__DEC_SEP_FLAGS = 433;
	public static final int NUMBER_ATTR__DEFAULT = 434;
	public static final int NUMBER_ATTR__DEFAULT_LEN = 435;
	public static final int NUMBER_ATTR__BIDI_FLAGS = 436;
	public static final int NUMBER_ATTR__PAD = 437;

	// NUMBER_ATTR__ FLAGS
	public static final short BY_NATIVE = 1;
	/**
	 * Byte orders are counted 1 to 3, so 0 is none of them.
	 */
	public static final short BY_BIGENDIAN = 2;
	public static final short BY_LITTLEENDIAN = 3;

	/**
	 * Number presentations are counted 0 to 7.
	 */
	public static final short NP_INTEGER = 0;
	public static final short NP_DECIMAL = 1;
	public static final short NP_ZONED = 2;
	public static final short NP_FLOAT = 3;
	public static final short NP_PACKED = 4;
	public static final short NP_BCD = 5;
	public static final short NP_SCINOTE = 6;
	public static final short NP_CURRENCY = 7;


	//NUMBER_ATTR__SIGN values

	public static final short NRO_LEADINGMINUS = 0;
	public static final short NRO_TRAILINGMINUS = 1;
	public static final short NRO_LEADINGPLUS = 2;
	public static final short NRO_TRAILINGPLUS = 3;
	public static final short NRO_UNSIGNED = 4;
	public static final short NRO_CUSTOM = 5;
	public static final short NRO_SIGNED = 6;


	// NUMBER_ATTR__SIGN_FLAGS
	public static final short SP_SIGNPLUSREQUIRED = 0x0001;
	/**
	 * These are bits, so requiring all three signs gives 0x0001|0x0002|0x0004 = 0x0007.
	 */
	public static final short SP_SIGNMINUSREQUIRED = 0x0002;
	public static final short SP_SIGNZEROREQUIRED = 0x0004;


	// Sign String Attributes
	public static final short SS_OPTPERIOD = 0x0001;
	/**
	 * These are counted 1 to 10 (0x000a), not bits, so 0x0003 means SS_OPTCOMMA and not
	 * SS_OPTPERIOD|SS_PERIOD.
	 */
	public static final short SS_PERIOD = 0x0002;
	public static final short SS_OPTCOMMA = 0x0003;
	public static final short SS_COMMA = 0x0004;
	public static final short SS_ZEROPERIOD = 0x0005;
	public static final short SS_OPTZEROPERIOD = 0x0006;
	public static final short SS_ZEROCOMMA = 0x0007;
	public static final short SS_OPTZEROCOMMA = 0x0008;
	public static final short SS_OPTDECPERIOD = 0x0009;
	public static final short SS_OPTDECCOMMA = 0x000a;

	// NUMBER_ATTR__NUM/DEC_SEP_FLAGS [bit values]
	public static final short SF_NUMLITERAL = 0x0001;
	/**
	 * The NUM set and the DEC set use the same bits 0x0001 to 0x0008, so those bits alone do not
	 * tell the two sets apart.
	 */
	public static final short SF_NUMITEM = 0x0002;
	public static final short SF_NUMSELECTION = 0x0004;
	public static final short SF_NUMREQUIRED = 0x0008;
	public static final short SF_DECLITERAL = 0x0001;
	public static final short SF_DECITEM = 0x0002;
	public static final short SF_DECSELECTION = 0x0004;
	public static final short SF_DECREQUIRED = 0x0008;
	/**
	 * These three bits, 0x0010 to 0x0040, sit above both shared sets and never overlap them.
	 */
	public static final short SF_LEADDIGIT = 0x0010;
	public static final short SF_TRAILDIGIT = 0x0020;
	public static final short SF_FIND = 0x0040;

	/**
	 * DateTime Attribute Keys.
	 */


	public static final int DATE_TIME_ATTR__KEY = 450;
	/**
	 * Date-time keys run from 451 to 464 with no gaps.
	 */
	public static final int DATE_TIME_ATTR__LANGUAGE = 451;
	public static final int DATE_TIME_ATTR__CHAR_SET = 452;
	public static final int DATE_TIME_ATTR__DT_STRING = 453;
	public static final int DATE_TIME_ATTR__DT_LEN = 454;
	public static final int DATE_TIME_ATTR__PRESENT = 455;
	public static final int DATE_TIME_ATTR__BUILD_ZERO = 456;
	public static final int DATE_TIME_ATTR__BUILD_ZERO_LEN = 457;
	public static final int DATE_TIME_ATTR__ZERO_REQUIRED = 458;
	public static final int DATE_TIME_ATTR__BUILD_NONE = 459;
	public static final int DATE_TIME_ATTR__BUILD_NONE_LEN = 460;
	public static final int DATE_TIME_ATTR__NONE_REQUIRED = 461;
	public static final int DATE_TIME_ATTR__DEFAULT = 462;
	public static final int DATE_TIME_ATTR__DEFAULT_LEN = 463;
	public static final int DATE_TIME_ATTR__PAD = 464;

	/**
	 * Packed is 0 and BCD is 1 here, while the NP_ set uses 4 and 5 for the same names, so the two
	 * sets differ in value.
	 */
	public static final short DP_PACKED = 0;
	public static final short DP_BCD = 1;

	/**
	 * Implied Attribute Keys.
	 */


	public static final int IMPLIED_ATTR__KEY = 500;
	/**
	 * Implied keys run from 501 to 507; comment and white space are each paired with a length key.
	 */
	public static final int IMPLIED_ATTR__COMMENT = 501;
	public static final int IMPLIED_ATTR__COMMENT_LENGTH = 502;
	public static final int IMPLIED_ATTR__COMMENT_TYPE = 503;
	public static final int IMPLIED_ATTR__IS_WHITE_SPACE = 504;
	public static final int IMPLIED_ATTR__WHITE_SPACE = 505;
	public static final int IMPLIED_ATTR__WHITE_SPACE_LENGTH = 506;
	public static final int IMPLIED_ATTR__CHAR_SET = 507;

	/**
	 * Control Char Attribute Keys.
	 */


	public static final int CONTROL_CHAR__KEY = 550;
	/**
	 * Control-char keys run from 551 to 561; input and output are each paired with a length key.
	 */
	public static final int CONTROL_CHAR__INPUT = 551;
	public static final int CONTROL_CHAR__OUTPUT = 552;
	public static final int CONTROL_CHAR__INPUT_LENGTH = 553;
	public static final int CONTROL_CHAR__OUTPUT_LENGTH = 554;
	public static final int CONTROL_CHAR__TYPE_ID = 555;
	public static final int CONTROL_CHAR__LANGUAGE = 556;
	public static final int CONTROL_CHAR__CHAR_SET = 557;
	public static final int CONTROL_CHAR__IS_TYPE_NAME = 558;
	public static final int CONTROL_CHAR__DO_FIND = 559;
	public static final int CONTROL_CHAR__DO_IGNORE_CASE = 560;
	public static final int CONTROL_CHAR__EMPTY_FLAGS = 561;


	//CONTROL_CHAR__EMPTY_FLAGS
	public static final byte CONTROL_CHAR__EF_ONINPUT = 1;
	/**
	 * ALWAYS (3) equals ONINPUT|ONOUTPUT (1|2) as a number, while NEVER is 4 rather than 0, so 0
	 * matches none of the four.
	 */
	public static final byte CONTROL_CHAR__EF_ONOUTPUT = 2;
	public static final byte CONTROL_CHAR__EF_ALWAYS = 3;
	public static final byte CONTROL_CHAR__EF_NEVER = 4;

}
