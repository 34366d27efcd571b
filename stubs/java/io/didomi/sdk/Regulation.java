// Stand-in for the Didomi SDK's Regulation (consent service, not served by any registry): the regulations
// that UserRegulation maps, and NONE for a user under no listed regulation.
package io.didomi.sdk;

public enum Regulation {
    GDPR, CCPA, CPA, CPRA, CTDPA, DPDPA, FDBR, ICDPA, INCDPA, KCDPA, MCDPA, MNCDPA, MODPA, NDPA, NHPA,
    NJDPA, OCPA, RIDTPPA, TDPSA, TIPA, UCPA, VCDPA, NONE
}
