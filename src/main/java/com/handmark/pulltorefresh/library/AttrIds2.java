package com.handmark.pulltorefresh.library;

/**
 * 资源ID类
 */
public final class AttrIds2 {


    /**
     * 2130903040 		 0x7f030000
     */
    public static int attrId1 = 2130903040;

    /**
     * 2130903041 		 0x7f030001
     */
    public static int attrId2 = 2130903041;

    /**
     * 2130903042 		 0x7f030002
     */
    public static int attrId3 = 2130903042;

    /**
     * 2130903043 		 0x7f030003
     */
    public static int attrId4 = 2130903043;

    /**
     * 2130903044 		 0x7f030004
     */
    public static int attrId5 = 2130903044;

    /**
     * 2130903045 		 0x7f030005
     */
    public static int attrId6 = 2130903045;

    /**
     * 2130903046 		 0x7f030006
     */
    public static int attrId7 = 2130903046;

    /**
     * 2130903047 		 0x7f030007
     */
    public static int attrId8 = 2130903047;

    /**
     * 2130903048 		 0x7f030008
     */
    public static int attrId9 = 2130903048;

    /**
     * 2130903049 		 0x7f030009
     */
    public static int attrId10 = 2130903049;

    /**
     * 2130903050 		 0x7f03000a
     */
    public static int attrId11 = 2130903050;

    /**
     * 2130903051 		 0x7f03000b
     */
    public static int attrId12 = 2130903051;

    /**
     * 2130903052 		 0x7f03000c
     */
    public static int attrId13 = 2130903052;

    /**
     * 2130903053 		 0x7f03000d
     */
    public static int attrId14 = 2130903053;

    /**
     * 2130903054 		 0x7f03000e
     */
    public static int attrId15 = 2130903054;

    /**
     * 2130903055 		 0x7f03000f
     */
    public static int attrId16 = 2130903055;

    /**
     * 2130903056 		 0x7f030010
     */
    public static int attrId17 = 2130903056;

    /**
     * 2130903057 		 0x7f030011
     */
    public static int attrId18 = 2130903057;

    /**
     * 2130903058 		 0x7f030012
     */
    public static int attrId19 = 2130903058;

    /**
     * 2130903059 		 0x7f030013
     */
    public static int attrId20 = 2130903059;

    /**
     * 2130903060 		 0x7f030014
     */
    public static int attrId21 = 2130903060;

    /**
     * 2130903061 		 0x7f030015
     */
    public static int attrId22 = 2130903061;

    /**
     * 2130903062 		 0x7f030016
     */
    public static int attrId23 = 2130903062;

    /**
     * 2130903063 		 0x7f030017
     */
    public static int attrId24 = 2130903063;

    /**
     * 2130903064 		 0x7f030018
     */
    public static int attrId25 = 2130903064;

    /**
     * 2130903065 		 0x7f030019
     */
    public static int attrId26 = 2130903065;

    /**
     * 2130903066 		 0x7f03001a
     */
    public static int attrId27 = 2130903066;

    /**
     * 2130903067 		 0x7f03001b
     */
    public static int attrId28 = 2130903067;

    /**
     * 2130903068 		 0x7f03001c
     */
    public static int attrId29 = 2130903068;

    /**
     * 2130903069 		 0x7f03001d
     */
    public static int attrId30 = 2130903069;

    /**
     * 2130903070 		 0x7f03001e
     */
    public static int attrId31 = 2130903070;

    /**
     * 2130903071 		 0x7f03001f
     */
    public static int attrId32 = 2130903071;

    /**
     * 2130903072 		 0x7f030020
     */
    public static int attrId33 = 2130903072;

    /**
     * 2130903073 		 0x7f030021
     */
    public static int attrId34 = 2130903073;

    /**
     * 2130903074 		 0x7f030022
     */
    public static int attrId35 = 2130903074;

    /**
     * 2130903075 		 0x7f030023
     */
    public static int attrId36 = 2130903075;

    /**
     * 2130903076 		 0x7f030024
     */
    public static int attrId37 = 2130903076;

    /**
     * 2130903077 		 0x7f030025
     */
    public static int attrId38 = 2130903077;

    /**
     * 2130903078 		 0x7f030026
     */
    public static int attrId39 = 2130903078;

    /**
     * 2130903079 		 0x7f030027
     */
    public static int attrId40 = 2130903079;

    /**
     * 2130903080 		 0x7f030028
     */
    public static int attrId41 = 2130903080;

    /**
     * 2130903081 		 0x7f030029
     */
    public static int attrId42 = 2130903081;

    /**
     * 2130903082 		 0x7f03002a
     */
    public static int attrId43 = 2130903082;

    /**
     * 2130903083 		 0x7f03002b
     */
    public static int attrId44 = 2130903083;

    /**
     * 2130903084 		 0x7f03002c
     */
    public static int attrId45 = 2130903084;

    /**
     * 2130903085 		 0x7f03002d
     */
    public static int attrId46 = 2130903085;

    /**
     * 2130903086 		 0x7f03002e
     */
    public static int attrId47 = 2130903086;

    /**
     * 2130903087 		 0x7f03002f
     */
    public static int attrId48 = 2130903087;

    /**
     * 2130903088 		 0x7f030030
     */
    public static int attrId49 = 2130903088;

    /**
     * 2130903089 		 0x7f030031
     */
    public static int attrId50 = 2130903089;

    /**
     * 2130903090 		 0x7f030032
     */
    public static int attrId51 = 2130903090;

    /**
     * 2130903091 		 0x7f030033
     */
    public static int attrId52 = 2130903091;

    /**
     * 2130903092 		 0x7f030034
     */
    public static int attrId53 = 2130903092;

    /**
     * 2130903093 		 0x7f030035
     */
    public static int attrId54 = 2130903093;

    /**
     * 2130903094 		 0x7f030036
     */
    public static int attrId55 = 2130903094;

    /**
     * 2130903095 		 0x7f030037
     */
    public static int attrId56 = 2130903095;

    /**
     * 2130903096 		 0x7f030038
     */
    public static int attrId57 = 2130903096;

    /**
     * 2130903097 		 0x7f030039
     */
    public static int attrId58 = 2130903097;

    /**
     * 2130903098 		 0x7f03003a
     */
    public static int attrId59 = 2130903098;

    /**
     * 2130903099 		 0x7f03003b
     */
    public static int attrId60 = 2130903099;

    /**
     * 2130903100 		 0x7f03003c
     */
    public static int attrId61 = 2130903100;

    /**
     * 2130903101 		 0x7f03003d
     */
    public static int attrId62 = 2130903101;

    /**
     * 2130903102 		 0x7f03003e
     */
    public static int attrId63 = 2130903102;

    /**
     * 2130903103 		 0x7f03003f
     */
    public static int attrId64 = 2130903103;

    /**
     * 2130903104 		 0x7f030040
     */
    public static int attrId65 = 2130903104;

    /**
     * 2130903105 		 0x7f030041
     */
    public static int attrId66 = 2130903105;

    /**
     * 2130903106 		 0x7f030042
     */
    public static int attrId67 = 2130903106;

    /**
     * 2130903107 		 0x7f030043
     */
    public static int attrId68 = 2130903107;

    /**
     * 2130903108 		 0x7f030044
     */
    public static int attrId69 = 2130903108;

    /**
     * 2130903109 		 0x7f030045
     */
    public static int attrId70 = 2130903109;

    /**
     * 2130903110 		 0x7f030046
     */
    public static int attrId71 = 2130903110;

    /**
     * 2130903111 		 0x7f030047
     */
    public static int attrId72 = 2130903111;

    /**
     * 2130903112 		 0x7f030048
     */
    public static int attrId73 = 2130903112;

    /**
     * 2130903113 		 0x7f030049
     */
    public static int attrId74 = 2130903113;

    /**
     * 2130903114 		 0x7f03004a
     */
    public static int attrId75 = 2130903114;

    /**
     * 2130903115 		 0x7f03004b
     */
    public static int attrId76 = 2130903115;

    /**
     * 2130903116 		 0x7f03004c
     */
    public static int attrId77 = 2130903116;

    /**
     * 2130903117 		 0x7f03004d
     */
    public static int attrId78 = 2130903117;

    /**
     * 2130903118 		 0x7f03004e
     */
    public static int attrId79 = 2130903118;

    /**
     * 2130903119 		 0x7f03004f
     */
    public static int attrId80 = 2130903119;

    /**
     * 2130903120 		 0x7f030050
     */
    public static int attrId81 = 2130903120;

    /**
     * 2130903121 		 0x7f030051
     */
    public static int attrId82 = 2130903121;

    /**
     * 2130903122 		 0x7f030052
     */
    public static int attrId83 = 2130903122;

    /**
     * 2130903123 		 0x7f030053
     */
    public static int attrId84 = 2130903123;

    /**
     * 2130903124 		 0x7f030054
     */
    public static int attrId85 = 2130903124;

    /**
     * 2130903125 		 0x7f030055
     */
    public static int attrId86 = 2130903125;

    /**
     * 2130903126 		 0x7f030056
     */
    public static int attrId87 = 2130903126;

    /**
     * 2130903127 		 0x7f030057
     */
    public static int attrId88 = 2130903127;

    /**
     * 2130903128 		 0x7f030058
     */
    public static int attrId89 = 2130903128;

    /**
     * 2130903129 		 0x7f030059
     */
    public static int attrId90 = 2130903129;

    /**
     * 2130903130 		 0x7f03005a
     */
    public static int attrId91 = 2130903130;

    /**
     * 2130903131 		 0x7f03005b
     */
    public static int attrId92 = 2130903131;

    /**
     * 2130903132 		 0x7f03005c
     */
    public static int attrId93 = 2130903132;

    /**
     * 2130903133 		 0x7f03005d
     */
    public static int attrId94 = 2130903133;

    /**
     * 2130903134 		 0x7f03005e
     */
    public static int attrId95 = 2130903134;

    /**
     * 2130903135 		 0x7f03005f
     */
    public static int attrId96 = 2130903135;

    /**
     * 2130903136 		 0x7f030060
     */
    public static int attrId97 = 2130903136;

    /**
     * 2130903137 		 0x7f030061
     */
    public static int attrId98 = 2130903137;

    /**
     * 2130903138 		 0x7f030062
     */
    public static int attrId99 = 2130903138;

    /**
     * 2130903139 		 0x7f030063
     */
    public static int attrId100 = 2130903139;

    /**
     * 2130903140 		 0x7f030064
     */
    public static int attrId101 = 2130903140;

    /**
     * 2130903141 		 0x7f030065
     */
    public static int attrId102 = 2130903141;

    /**
     * 2130903142 		 0x7f030066
     */
    public static int attrId103 = 2130903142;

    /**
     * 2130903143 		 0x7f030067
     */
    public static int attrId104 = 2130903143;

    /**
     * 2130903144 		 0x7f030068
     */
    public static int attrId105 = 2130903144;

    /**
     * 2130903145 		 0x7f030069
     */
    public static int attrId106 = 2130903145;

    /**
     * 2130903146 		 0x7f03006a
     */
    public static int attrId107 = 2130903146;

    /**
     * 2130903147 		 0x7f03006b
     */
    public static int attrId108 = 2130903147;

    /**
     * 2130903148 		 0x7f03006c
     */
    public static int attrId109 = 2130903148;

    /**
     * 2130903149 		 0x7f03006d
     */
    public static int attrId110 = 2130903149;

    /**
     * 2130903150 		 0x7f03006e
     */
    public static int attrId111 = 2130903150;

    /**
     * 2130903151 		 0x7f03006f
     */
    public static int attrId112 = 2130903151;

    /**
     * 2130903152 		 0x7f030070
     */
    public static int attrId113 = 2130903152;

    /**
     * 2130903153 		 0x7f030071
     */
    public static int attrId114 = 2130903153;

    /**
     * 2130903154 		 0x7f030072
     */
    public static int attrId115 = 2130903154;

    /**
     * 2130903155 		 0x7f030073
     */
    public static int attrId116 = 2130903155;

    /**
     * 2130903156 		 0x7f030074
     */
    public static int attrId117 = 2130903156;

    /**
     * 2130903157 		 0x7f030075
     */
    public static int attrId118 = 2130903157;

    /**
     * 2130903158 		 0x7f030076
     */
    public static int attrId119 = 2130903158;

    /**
     * 2130903159 		 0x7f030077
     */
    public static int attrId120 = 2130903159;

    /**
     * 2130903160 		 0x7f030078
     */
    public static int attrId121 = 2130903160;

    /**
     * 2130903161 		 0x7f030079
     */
    public static int attrId122 = 2130903161;

    /**
     * 2130903162 		 0x7f03007a
     */
    public static int attrId123 = 2130903162;

    /**
     * 2130903163 		 0x7f03007b
     */
    public static int attrId124 = 2130903163;

    /**
     * 2130903164 		 0x7f03007c
     */
    public static int attrId125 = 2130903164;

    /**
     * 2130903165 		 0x7f03007d
     */
    public static int attrId126 = 2130903165;

    /**
     * 2130903166 		 0x7f03007e
     */
    public static int attrId127 = 2130903166;

    /**
     * 2130903167 		 0x7f03007f
     */
    public static int attrId128 = 2130903167;

    /**
     * 2130903168 		 0x7f030080
     */
    public static int attrId129 = 2130903168;

    /**
     * 2130903169 		 0x7f030081
     */
    public static int attrId130 = 2130903169;

    /**
     * 2130903170 		 0x7f030082
     */
    public static int attrId131 = 2130903170;

    /**
     * 2130903171 		 0x7f030083
     */
    public static int attrId132 = 2130903171;

    /**
     * 2130903172 		 0x7f030084
     */
    public static int attrId133 = 2130903172;

    /**
     * 2130903173 		 0x7f030085
     */
    public static int attrId134 = 2130903173;

    /**
     * 2130903174 		 0x7f030086
     */
    public static int attrId135 = 2130903174;

    /**
     * 2130903175 		 0x7f030087
     */
    public static int attrId136 = 2130903175;

    /**
     * 2130903176 		 0x7f030088
     */
    public static int attrId137 = 2130903176;

    /**
     * 2130903177 		 0x7f030089
     */
    public static int attrId138 = 2130903177;

    /**
     * 2130903178 		 0x7f03008a
     */
    public static int attrId139 = 2130903178;

    /**
     * 2130903179 		 0x7f03008b
     */
    public static int attrId140 = 2130903179;

    /**
     * 2130903180 		 0x7f03008c
     */
    public static int attrId141 = 2130903180;

    /**
     * 2130903181 		 0x7f03008d
     */
    public static int attrId142 = 2130903181;

    /**
     * 2130903182 		 0x7f03008e
     */
    public static int attrId143 = 2130903182;

    /**
     * 2130903183 		 0x7f03008f
     */
    public static int attrId144 = 2130903183;

    /**
     * 2130903184 		 0x7f030090
     */
    public static int attrId145 = 2130903184;

    /**
     * 2130903185 		 0x7f030091
     */
    public static int attrId146 = 2130903185;

    /**
     * 2130903186 		 0x7f030092
     */
    public static int attrId147 = 2130903186;

    /**
     * 2130903187 		 0x7f030093
     */
    public static int attrId148 = 2130903187;

    /**
     * 2130903188 		 0x7f030094
     */
    public static int attrId149 = 2130903188;

    /**
     * 2130903189 		 0x7f030095
     */
    public static int attrId150 = 2130903189;

    /**
     * 2130903190 		 0x7f030096
     */
    public static int attrId151 = 2130903190;

    /**
     * 2130903191 		 0x7f030097
     */
    public static int attrId152 = 2130903191;

    /**
     * 2130903192 		 0x7f030098
     */
    public static int attrId153 = 2130903192;

    /**
     * 2130903193 		 0x7f030099
     */
    public static int attrId154 = 2130903193;

    /**
     * 2130903194 		 0x7f03009a
     */
    public static int attrId155 = 2130903194;

    /**
     * 2130903195 		 0x7f03009b
     */
    public static int attrId156 = 2130903195;

    /**
     * 2130903196 		 0x7f03009c
     */
    public static int attrId157 = 2130903196;

    /**
     * 2130903197 		 0x7f03009d
     */
    public static int attrId158 = 2130903197;

    /**
     * 2130903198 		 0x7f03009e
     */
    public static int attrId159 = 2130903198;

    /**
     * 2130903199 		 0x7f03009f
     */
    public static int attrId160 = 2130903199;

    /**
     * 2130903200 		 0x7f0300a0
     */
    public static int attrId161 = 2130903200;

    /**
     * 2130903201 		 0x7f0300a1
     */
    public static int attrId162 = 2130903201;

    /**
     * 2130903202 		 0x7f0300a2
     */
    public static int attrId163 = 2130903202;

    /**
     * 2130903203 		 0x7f0300a3
     */
    public static int attrId164 = 2130903203;

    /**
     * 2130903204 		 0x7f0300a4
     */
    public static int attrId165 = 2130903204;

    /**
     * 2130903205 		 0x7f0300a5
     */
    public static int attrId166 = 2130903205;

    /**
     * 2130903206 		 0x7f0300a6
     */
    public static int attrId167 = 2130903206;

    /**
     * 2130903207 		 0x7f0300a7
     */
    public static int attrId168 = 2130903207;

    /**
     * 2130903208 		 0x7f0300a8
     */
    public static int attrId169 = 2130903208;

    /**
     * 2130903209 		 0x7f0300a9
     */
    public static int attrId170 = 2130903209;

    /**
     * 2130903210 		 0x7f0300aa
     */
    public static int attrId171 = 2130903210;

    /**
     * 2130903211 		 0x7f0300ab
     */
    public static int attrId172 = 2130903211;

    /**
     * 2130903212 		 0x7f0300ac
     */
    public static int attrId173 = 2130903212;

    /**
     * 2130903213 		 0x7f0300ad
     */
    public static int attrId174 = 2130903213;

    /**
     * 2130903214 		 0x7f0300ae
     */
    public static int attrId175 = 2130903214;

    /**
     * 2130903215 		 0x7f0300af
     */
    public static int attrId176 = 2130903215;

    /**
     * 2130903216 		 0x7f0300b0
     */
    public static int attrId177 = 2130903216;

    /**
     * 2130903217 		 0x7f0300b1
     */
    public static int attrId178 = 2130903217;

    /**
     * 2130903218 		 0x7f0300b2
     */
    public static int attrId179 = 2130903218;

    /**
     * 2130903219 		 0x7f0300b3
     */
    public static int attrId180 = 2130903219;

    /**
     * 2130903220 		 0x7f0300b4
     */
    public static int attrId181 = 2130903220;

    /**
     * 2130903221 		 0x7f0300b5
     */
    public static int attrId182 = 2130903221;

    /**
     * 2130903222 		 0x7f0300b6
     */
    public static int attrId183 = 2130903222;

    /**
     * 2130903223 		 0x7f0300b7
     */
    public static int attrId184 = 2130903223;

    /**
     * 2130903224 		 0x7f0300b8
     */
    public static int attrId185 = 2130903224;

    /**
     * 2130903225 		 0x7f0300b9
     */
    public static int attrId186 = 2130903225;

    /**
     * 2130903226 		 0x7f0300ba
     */
    public static int attrId187 = 2130903226;

    /**
     * 2130903227 		 0x7f0300bb
     */
    public static int attrId188 = 2130903227;

    /**
     * 2130903228 		 0x7f0300bc
     */
    public static int attrId189 = 2130903228;

    /**
     * 2130903229 		 0x7f0300bd
     */
    public static int attrId190 = 2130903229;

    /**
     * 2130903230 		 0x7f0300be
     */
    public static int attrId191 = 2130903230;

    /**
     * 2130903231 		 0x7f0300bf
     */
    public static int attrId192 = 2130903231;

    /**
     * 2130903232 		 0x7f0300c0
     */
    public static int attrId193 = 2130903232;

    /**
     * 2130903233 		 0x7f0300c1
     */
    public static int attrId194 = 2130903233;

    /**
     * 2130903234 		 0x7f0300c2
     */
    public static int attrId195 = 2130903234;

    /**
     * 2130903235 		 0x7f0300c3
     */
    public static int attrId196 = 2130903235;

    /**
     * 2130903236 		 0x7f0300c4
     */
    public static int attrId197 = 2130903236;

    /**
     * 2130903237 		 0x7f0300c5
     */
    public static int attrId198 = 2130903237;

    /**
     * 2130903238 		 0x7f0300c6
     */
    public static int attrId199 = 2130903238;

    /**
     * 2130903239 		 0x7f0300c7
     */
    public static int attrId200 = 2130903239;

    /**
     * 2130903240 		 0x7f0300c8
     */
    public static int attrId201 = 2130903240;

    /**
     * 2130903241 		 0x7f0300c9
     */
    public static int attrId202 = 2130903241;

    /**
     * 2130903242 		 0x7f0300ca
     */
    public static int attrId203 = 2130903242;

    /**
     * 2130903243 		 0x7f0300cb
     */
    public static int attrId204 = 2130903243;

    /**
     * 2130903244 		 0x7f0300cc
     */
    public static int attrId205 = 2130903244;

    /**
     * 2130903245 		 0x7f0300cd
     */
    public static int attrId206 = 2130903245;

    /**
     * 2130903246 		 0x7f0300ce
     */
    public static int attrId207 = 2130903246;

    /**
     * 2130903247 		 0x7f0300cf
     */
    public static int attrId208 = 2130903247;

    /**
     * 2130903248 		 0x7f0300d0
     */
    public static int attrId209 = 2130903248;

    /**
     * 2130903249 		 0x7f0300d1
     */
    public static int attrId210 = 2130903249;

    /**
     * 2130903250 		 0x7f0300d2
     */
    public static int attrId211 = 2130903250;
}
